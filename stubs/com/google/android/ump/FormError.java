// Stand-in for the User Messaging Platform error: the stand-in never fails, so none is made.
package com.google.android.ump;

public class FormError {
}
