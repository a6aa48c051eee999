/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalnetor.panaflex.banner.maker;

public class AnonymousClass1 {}
