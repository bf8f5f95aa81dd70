package com.garriren.vvdcomic.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for {@code List<String>}.
 */
final class StringListTokenSix extends TypeToken<List<String>> {
}
