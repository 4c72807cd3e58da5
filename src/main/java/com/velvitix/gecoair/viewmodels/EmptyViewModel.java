/*
 * Declares a view model class that has no fields, methods or base class.
 */
package com.velvitix.gecoair.viewmodels;

public class EmptyViewModel
{
}
