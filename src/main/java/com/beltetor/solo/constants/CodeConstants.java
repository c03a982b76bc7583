/*
 * Groups int codes into four top-level CODE_ values and two nested interfaces, ItemType and
 * MenuType, with no state or behaviour. Interface fields are implicitly public static final, and
 * as constant expressions they can serve as switch case labels. Code that uses them takes each
 * value in when that code is compiled, so after changing a number every user must be recompiled to
 * see it.
 */
package com.beltetor.solo.constants;

public class CodeConstants {

    public static final int CODE_100 = 100;
    public static final int CODE_107 = 107;
    public static final int CODE_108 = 108;
    public static final int CODE_109 = 109;

    /**
     * Every name spells its own number, but the set has gaps at 9-14, 22-29, 35-40, 43-44 and 51,
     * so a loop or range check over 0-55 will meet values that no constant names.
     */
    public interface ItemType {
        int ITEM_ZERO = 0;
        int ITEM_ONE = 1;
        int ITEM_TWO = 2;
        int ITEM_THREE = 3;
        int ITEM_FOUR = 4;
        int ITEM_FIVE = 5;
        int ITEM_SIX = 6;
        int ITEM_SEVEN = 7;
        int ITEM_EIGHT = 8;
        int ITEM_FIFTEEN = 15;
        int ITEM_SIXTEEN = 16;
        int ITEM_SEVENTEEN = 17;
        int ITEM_EIGHTEEN = 18;
        int ITEM_NINETEEN = 19;
        int ITEM_TWENTY = 20;
        int ITEM_TWENTY_ONE = 21;
        int ITEM_THIRTY = 30;
        int ITEM_THIRTY_ONE = 31;
        int ITEM_THIRTY_TWO = 32;
        int ITEM_THIRTY_THREE = 33;
        int ITEM_THIRTY_FOUR = 34;
        int ITEM_FORTY_ONE = 41;
        int ITEM_FORTY_TWO = 42;
        int ITEM_FORTY_FIVE = 45;
        int ITEM_FORTY_SIX = 46;
        int ITEM_FORTY_SEVEN = 47;
        int ITEM_48 = 48;
        int ITEM_49 = 49;
        int ITEM_50 = 50;
        int ITEM_52 = 52;
        int ITEM_53 = 53;
        int ITEM_54 = 54;
        int ITEM_55 = 55;
    }

    /**
     * Runs from 0 to 74 without 45, 68 and 71, then jumps to 110 and 200. Both groups are plain
     * int, so a menu value such as 15 also equals ItemType.ITEM_FIFTEEN and the compiler cannot
     * keep them apart.
     */
    public interface MenuType {
        int MENU_ZERO = 0;
        int MENU_ONE = 1;
        int MENU_TWO = 2;
        int MENU_THREE = 3;
        int MENU_FOUR = 4;
        int MENU_FIVE = 5;
        int MENU_SIX = 6;
        int MENU_SEVEN = 7;
        int MENU_EIGHT = 8;
        int MENU_NINE = 9;
        int MENU_TEN = 10;
        int MENU_ELEVEN = 11;
        int MENU_TWELVE = 12;
        int MENU_THIRTEEN = 13;
        int MENU_FOURTEEN = 14;
        int MENU_FIFTEEN = 15;
        int MENU_SIXTEEN = 16;
        int MENU_SEVENTEEN = 17;
        int MENU_EIGHTEEN = 18;
        int MENU_NINETEEN = 19;
        int MENU_TWENTY = 20;
        int MENU_TWENTY_ONE = 21;
        int MENU_TWENTY_TWO = 22;
        int MENU_TWENTY_THREE = 23;
        int MENU_TWENTY_FOUR = 24;
        int MENU_TWENTY_FIVE = 25;
        int MENU_26 = 26;
        int MENU_27 = 27;
        int MENU_28 = 28;
        int MENU_29 = 29;
        int MENU_30 = 30;
        int MENU_31 = 31;
        int MENU_32 = 32;
        int MENU_33 = 33;
        int MENU_34 = 34;
        int MENU_35 = 35;
        int MENU_36 = 36;
        int MENU_37 = 37;
        int MENU_38 = 38;
        int MENU_39 = 39;
        int MENU_40 = 40;
        int MENU_41 = 41;
        int MENU_42 = 42;
        int MENU_43 = 43;
        int MENU_44 = 44;
        int MENU_46 = 46;
        int MENU_47 = 47;
        int MENU_48 = 48;
        int MENU_49 = 49;
        int MENU_50 = 50;
        int MENU_51 = 51;
        int MENU_52 = 52;
        int MENU_53 = 53;
        int MENU_54 = 54;
        int MENU_55 = 55;
        int MENU_56 = 56;
        int MENU_57 = 57;
        int MENU_58 = 58;
        int MENU_59 = 59;
        int MENU_60 = 60;
        int MENU_61 = 61;
        int MENU_62 = 62;
        int MENU_63 = 63;
        int MENU_64 = 64;
        int MENU_65 = 65;
        int MENU_66 = 66;
        int MENU_67 = 67;
        int MENU_69 = 69;
        int MENU_70 = 70;
        int MENU_72 = 72;
        int MENU_73 = 73;
        int MENU_74 = 74;
        int MENU_110 = 110;
        int MENU_200 = 200;
    }


}
