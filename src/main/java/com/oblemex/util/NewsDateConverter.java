package com.oblemex.util;

/**
 * Held by the news and video adapters; they call nothing on it.
 */
public class NewsDateConverter {
}
