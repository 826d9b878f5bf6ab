/*
 * Declares a public class that has no fields or methods.
 */
package com.selnovan.parentalai.internal;

public class Constants {
}
