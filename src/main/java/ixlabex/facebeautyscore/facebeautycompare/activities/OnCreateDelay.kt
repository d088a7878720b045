package ixlabex.facebeautyscore.facebeautycompare.activities

import unnamed.fz0

/**
 * Holds no state, so a new instance per call is fine.
 */
class OnCreateDelay {
    suspend fun run() {
        fz0.a(200L)
    }
}
