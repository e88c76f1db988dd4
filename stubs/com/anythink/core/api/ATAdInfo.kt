// Stand-in for the ad service's ad info.
package com.anythink.core.api

data class ATAdInfo(val placementId: String?)
