/*
 * Orders images by ascending order_num; compareValues puts null values first.
 */
package app.ui.viewmodel

import jp.co.valvilio.rakukatsu.app.data.dto.Image

class ImageOrderComparator : Comparator<Image> {

    override fun compare(o1: Image, o2: Image): Int {
        return compareValues(o1.order_num, o2.order_num)
    }
}
