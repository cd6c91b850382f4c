package com.pelrilia.freecashsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
