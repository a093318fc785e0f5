/*
 * Marker type with no members, implemented by HideAble and RotateAble.
 */
package com.telvalor.skuskaC.library;

public interface DisapearAble {
		 
}
