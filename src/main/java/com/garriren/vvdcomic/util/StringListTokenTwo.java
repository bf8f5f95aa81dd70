package com.garriren.vvdcomic.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for {@code List<String>}.
 */
final class StringListTokenTwo extends TypeToken<List<String>> {
}
