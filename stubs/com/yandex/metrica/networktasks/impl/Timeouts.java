// Replacement for the AppMetrica network-tasks settings: the timeout in ms.
package com.yandex.metrica.networktasks.impl;

public class Timeouts {
    public static final int DEFAULT_MILLIS = 30000;
}
