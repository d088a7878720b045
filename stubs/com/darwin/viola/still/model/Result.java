/*
 * Stand-in for Viola (com.darwin.viola.still, not served): the crops of every face found.
 */
package com.darwin.viola.still.model;

import java.util.List;

public class Result {
    private final List<FacePortrait> facePortraits;

    public Result(List<FacePortrait> facePortraits) {
        this.facePortraits = facePortraits;
    }

    public List<FacePortrait> getFacePortraits() {
        return facePortraits;
    }
}
