/*
 * Declares an empty public interface with no methods to implement.
 */
package com.yandex.metrica.networktasks.api;

public interface IExecutionPolicy {
}
