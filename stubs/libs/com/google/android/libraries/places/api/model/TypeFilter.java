// Stand-in for the Places SDK 2.x (com.google.android.libraries.places), which no registry here serves.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    /** Only places with a precise street address. */
    ADDRESS
}
