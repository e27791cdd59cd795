/*
 * Declares an empty class with no fields or methods.
 */
package com.tech.zhigaowushang.apshare;

public class ShareEntryActivity
{
}
