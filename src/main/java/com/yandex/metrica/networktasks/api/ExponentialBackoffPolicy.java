/*
 * Declares an empty public class with no fields or methods.
 */
package com.yandex.metrica.networktasks.api;

public class ExponentialBackoffPolicy {
}
