/*
 * Stand-in for Firebase's Kotlin entry point (not rebuilt).
 */
package com.google.firebase.ktx

object Firebase
