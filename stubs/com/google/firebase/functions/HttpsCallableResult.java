// Stand-in for Firebase Cloud Functions' HttpsCallableResult (the app reads nothing from it).
package com.google.firebase.functions;

public class HttpsCallableResult {
    /**
     * Holds no data, unlike the real result, whose getData returns the function's reply.
     */
    HttpsCallableResult() {
    }
}
