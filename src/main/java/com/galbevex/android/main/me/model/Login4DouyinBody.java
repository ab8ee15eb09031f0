/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.galbevex.android.main.me.model;

public class Login4DouyinBody {
}
