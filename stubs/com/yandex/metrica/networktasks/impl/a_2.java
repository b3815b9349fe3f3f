// Replacement for the AppMetrica network-tasks settings under their obfuscated names: a the timeout in ms.
package com.yandex.metrica.networktasks.impl;

public class a_2 {
    public static final int a = 30000;
}
