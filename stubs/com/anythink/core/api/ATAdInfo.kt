// Stand-in for the ad service's ad info: the ad service is not had here.
package com.anythink.core.api

data class ATAdInfo(val placementId: String?)
