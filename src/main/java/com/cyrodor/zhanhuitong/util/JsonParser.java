/*
 * Parses a JSON string into the type given by a Gson TypeToken and returns null instead of
 * throwing. Input that is null, empty or only whitespace is never parsed. Any parse exception is
 * printed and logged with the input and the target class name.
 */
package com.cyrodor.zhanhuitong.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class JsonParser {

    public static <T> T fromJson(String jsonStr, TypeToken<T> typeToken) {
        return fromJson(jsonStr, typeToken, null);
    }

    public static <T> T fromJson(String jsonStr, TypeToken<T> typeToken, String dataFormatStr) {
        Gson gson = null;
        T result = null;
        if (!isBlank(jsonStr)) {
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            if (!isBlank(dataFormatStr)) {
            }
            gson = builder.create();
            try {
                // getType keeps generic arguments, so a token for a list of TicketInfo yields
                // TicketInfo elements rather than untyped maps.
                result = gson.fromJson(jsonStr, typeToken.getType());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(jsonStr + " 无法转换为 " + typeToken.getRawType().getName() + " 对象!", e.getMessage());
            }
        }
        return result;
    }

    private static boolean isBlank(String text) {
        return null == text || "".equals(text.trim());
    }
}
