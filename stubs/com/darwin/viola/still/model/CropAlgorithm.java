/*
 * Stand-in for Viola (com.darwin.viola.still, not served): the crop shapes the callers name; the
 * stand-in crops every face square.
 */
package com.darwin.viola.still.model;

public enum CropAlgorithm {
    SQUARE,
    LEAST,
    THREE_BY_FOUR
}
