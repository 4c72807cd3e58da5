/*
 * A network-error listener that adds no callbacks of its own; ScoreConfig stores one.
 */
package com.velvitix.gecoair.presenter;

public interface ActivityEditListener extends NetworkErrorListener {
}
