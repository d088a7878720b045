/*
 * Suspends the calling coroutine for 200 milliseconds without blocking its thread.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import kotlinx.coroutines.delay

class OnCreateDelay {
    suspend fun run() {
        delay(200L)
    }
}
