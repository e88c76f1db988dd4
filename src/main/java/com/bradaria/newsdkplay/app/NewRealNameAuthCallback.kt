/*
 * Same methods as RealNameAuthCallback, so one passes wherever that type is expected.
 */
package com.bradaria.newsdkplay.app

interface NewRealNameAuthCallback : RealNameAuthCallback
