package com.velvitix.gecoair.view;

/**
 * Provide a contextual way to perform a disconnection
 */
public interface Disconnectable {
}
