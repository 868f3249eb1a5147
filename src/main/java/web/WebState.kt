package web

import de.miritra.brarator.web.WebUrlTarget
import l1.b_2
import l1.v_2
import l1.y0_2

data class WebState(
    val url: String,
    val link: b_2<WebUrlTarget> = y0_2,
) : v_2 {
    /**
     * One-argument form; link defaults to y0_2, as in the primary constructor.
     */
    constructor(url: String) : this(url, y0_2)
}
