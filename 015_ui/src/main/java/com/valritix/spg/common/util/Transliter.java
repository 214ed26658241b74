package com.valritix.spg.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Транслитерация русского текста латиницей для банков, которые принимают только латиницу:
 * "Оплата по УИН" -> "Oplata po UIN". Прочие символы остаются как есть.
 */
public final class Transliter {

    private static final Map<Character, String> LETTERS = new HashMap<Character, String>();

    static {
        String cyrillic = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя";
        String[] latin = {"a", "b", "v", "g", "d", "e", "e", "zh", "z", "i", "y", "k", "l", "m", "n", "o", "p",
                "r", "s", "t", "u", "f", "kh", "ts", "ch", "sh", "shch", "", "y", "", "e", "yu", "ya"};
        for (int i = 0; i < cyrillic.length(); i++) {
            LETTERS.put(cyrillic.charAt(i), latin[i]);
        }
        LETTERS.put('№', "N");
    }

    private Transliter() {
    }

    /**
     * Текст латиницей; заглавная буква дает заглавную первую букву замены ("Щ" -> "Shch").
     * null остается null.
     */
    public static String toTranslit(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            char lower = Character.toLowerCase(c);
            String replacement = LETTERS.get(lower);
            if (replacement == null) {
                result.append(c);
            } else if (c != lower && !replacement.isEmpty()) {
                result.append(Character.toUpperCase(replacement.charAt(0))).append(replacement.substring(1));
            } else {
                result.append(replacement);
            }
        }
        return result.toString();
    }
}
