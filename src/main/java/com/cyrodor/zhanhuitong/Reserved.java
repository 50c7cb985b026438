/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.cyrodor.zhanhuitong;

public final class Reserved {
}
