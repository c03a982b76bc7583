/*
 * Supplies the emoji panel's pages, each a new EmojiFragment that receives its position as its
 * page index.
 */
package com.beltetor.imlibrary.chat_room.panel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beltetor.imlibrary.chat_room.emoji.EmojiFragment;
import com.beltetor.imlibrary.util.EmojiUtils;

public class EmojiPagerAdapter extends FragmentPagerAdapter {

    public EmojiPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return EmojiFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Rounds the emoji count divided by 24 up: 48 emojis give 2 pages, 50 give 3, and an empty
        // list gives none.
        int count = EmojiUtils.getEmojiList().size();
        if (count % 24 == 0) {
            return count / 24;
        } else {
            return count / 24 + 1;
        }
    }
}
