/*
 * Prints the type variables declared by an object's runtime class, tried here on an empty
 * ArrayList of strings.
 */
package com.beltetor.instrument.dictionary.demo;

import java.util.ArrayList;
import java.util.List;

public class Test {

    public static void getType(Object object) {
        // Erasure means this reflects the class declaration, not the String argument used in main.
        System.out.println(object.getClass().getTypeParameters());
    }


    public static void main(String[] arg){

        List<String> strings = new ArrayList<>();
        getType(strings);
    }

}
