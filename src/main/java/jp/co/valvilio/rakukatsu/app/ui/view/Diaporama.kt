/*
 * A paged image slideshow with previous/next buttons, a tab strip used as a page indicator, and a
 * payment-status badge. The constructor inflates the layout, wires the buttons and tabs to the
 * ViewPager, and reads two XML attributes that can start a background auto-scroll loop. The pages
 * only exist after setImages installs a PromoImageAdapter, so setIsCoupon does nothing before that
 * call. The images list is shared with the auto-scroll loop, which reads it on the main thread at
 * every step. Detaching the view cancels that loop.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.data.enums.PaymentStatus
import app.belvetix.adapter.PromoImageAdapter
import com.google.android.material.tabs.TabLayout
import jp.co.valvilio.senior.app.R
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Display images as a slideshow
 */
class Diaporama @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet,
) : ConstraintLayout(context, attributes) {

    /**
     * Each of these four fields is assigned once in init from the inflated layout, and the !!
     * throws if an id is missing.
     */
    private val viewPager: ViewPager
    private val previousButton: ImageButton
    private val nextButton: ImageButton
    private val tabIndicator: TabLayout

    /**
     * Holds the last list passed to setImages, and the auto-scroll loop uses its size as the
     * wrap-around bound.
     */
    private var images: List<String> = emptyList()

    /** The auto-scroll loop, cancelled when the view leaves its window. */
    private var autoScrollJob: Job? = null

    /**
     * Because attachToRoot is true, inflate returns this view, so the findViewById calls inside
     * apply search the inflated children.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_diaporama,
            this,
            true
        ).apply {
            viewPager = findViewById(R.id.viewPagerDiaporama)!!
            previousButton = findViewById(R.id.goToPreviousPage)!!
            nextButton = findViewById(R.id.goToNextPageButton)!!
            tabIndicator = findViewById(R.id.diaporamaIndicator)!!

            // When click on next
            nextButton.setOnClickListener {
                // ViewPager clamps the index to the adapter's range, so pressing this on the last
                // page stays on that page.
                viewPager.currentItem++
            }

            // When click on previous
            previousButton.setOnClickListener {
                viewPager.currentItem--
            }

            tabIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Moves the pager to the tab position plus one, without animation, and treats
                    // a null tab as position 0. For example, tab 2 shows page 3.
                    viewPager.setCurrentItem((tab?.position ?: 0) + 1, false)
                    tabIndicator.getTabAt(tab?.position ?: 0)?.select()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // The buttons start visible, and setImages hides them when there is exactly one image.
            previousButton.visibility = View.VISIBLE
            nextButton.visibility = View.VISIBLE
        }

        // Index 0: auto-scroll flag, index 1: auto-scroll delay
        with(context.theme.obtainStyledAttributes(attributes, R.styleable.ViewDiaporama, 0, 0)) {
            // Index 0 defaults to false and index 1 defaults to 2000 ms. The loop is launched even
            // when the flag is false, but then it returns at once. The job is kept so that
            // onDetachedFromWindow can cancel it.
            getBoolean(0, false).also { autoScroll ->
                getInteger(1, 2000).also { scrollTime ->
                    autoScrollJob = GlobalScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                        setAutoScroll(autoScroll, scrollTime.toLong())
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling this job also cancels the main-thread steps launched inside setAutoScroll,
        // because they are its children.
        autoScrollJob?.cancel()
    }

    /**
     * Does nothing when the adapter is not a PromoImageAdapter, including before setImages.
     * Otherwise it redraws every page with the new coupon flag.
     */
    fun setIsCoupon(isCoupon: Boolean) {
        (viewPager.adapter as? PromoImageAdapter)?.run {
            showCouponLabel = isCoupon
            notifyDataSetChanged()
        }
    }

    /**
     * PAID and UNPAID each set a colour and a text on the badge and show it. FREE only shows the
     * notes frame and leaves the badge as it was. Any other status hides both views.
     */
    fun setStatus(status: PaymentStatus) {
        when (status) {
            PaymentStatus.PAID -> {
                findViewById<TextView>(R.id.statusPayment)!!.setBackgroundResource(R.color.color_green)
                findViewById<TextView>(R.id.statusPayment)!!.text =
                    context.getString(R.string.event_payment_status_point)
                findViewById<FrameLayout>(R.id.notes)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.statusPayment)!!.visibility = View.VISIBLE
            }

            PaymentStatus.UNPAID -> {
                findViewById<TextView>(R.id.statusPayment)!!.setBackgroundResource(R.color.colorCrimson)
                findViewById<TextView>(R.id.statusPayment)!!.text =
                    context.getString(R.string.event_payment_status_local)
                findViewById<FrameLayout>(R.id.notes)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.statusPayment)!!.visibility = View.VISIBLE
            }

            PaymentStatus.FREE -> {
                findViewById<FrameLayout>(R.id.notes)!!.visibility = View.VISIBLE
            }

            else -> {
                findViewById<FrameLayout>(R.id.notes)!!.visibility = View.GONE
                findViewById<TextView>(R.id.statusPayment)!!.visibility = View.GONE
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setImages(images: List<String>, couponLabel: String? = null) {
        // Replaces the adapter and starts on page 1, then adds one tab per image. An empty list
        // leaves the controls visible and adds no tabs.
        this.images = images
        viewPager.adapter = PromoImageAdapter(images, viewPager, tabIndicator, couponLabel)
        viewPager.setCurrentItem(1, false)
        repeat(images.size) {
            tabIndicator.addTab(tabIndicator.newTab())
        }
        // Holds a visibility value, and it is GONE only when the list has exactly one image.
        val index = if (images.size == 1) View.GONE else View.VISIBLE
        previousButton.visibility = index
        nextButton.visibility = index
        tabIndicator.visibility = index

        // Block touches if there is only one image
        if (images.size == 1) {
            // Returning true consumes every touch, so a single image cannot be swiped.
            viewPager.setOnTouchListener { _, _ -> true }
        }

    }

    /**
     * Once enabled, this loops until the view leaves its window. A delay of zero or less skips
     * the wait, so steps follow back to back. Each step is posted to the main thread, where the
     * pager is changed.
     */
    private suspend fun setAutoScroll(isAutoScroll: Boolean, autoScrollTime: Long) = withContext(Dispatchers.Default) {
        // A false flag ends the job at once, so nothing scrolls.
        if (!isAutoScroll) {
            return@withContext
        }
        while (true) {
            if (autoScrollTime > 0) {
                delay(autoScrollTime)
            }
            // Each step runs on the main thread. With 3 images and the pager on page 1, it moves
            // to page 2. On page 2, the next page would be 3, which is more than 2, so it wraps to
            // 0.
            launch(Dispatchers.Main) {
                (viewPager.currentItem + 1).let {
                    if (it <= images.size - 1) viewPager.currentItem = it else viewPager.currentItem = 0
                }
            }
        }
    }
}
