/*
 * Orders Image values by ascending order_num, which is how event detail images are sorted.
 */
package app.data.repository

import java.util.Comparator

import jp.co.valvilio.rakukatsu.app.data.dto.Image

class ImageOrderComparator : Comparator<Image> {
    override fun compare(o1: Image, o2: Image): Int {
        return compareValues(o1.order_num, o2.order_num)
    }
}
