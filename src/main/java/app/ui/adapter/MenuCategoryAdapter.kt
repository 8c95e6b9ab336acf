/*
 * Shows menu categories in a RecyclerView, where each entry is either a MenuCategory with a loaded
 * image and a name, or a MenuCategoryDefault backed by local drawable and string resources.
 * Binding picks the branch by runtime type, and every entry, whatever its type, reports itself to
 * the click callback. Any other InitContentCategory type sets neither image nor text, so the row
 * keeps whatever a recycled holder last showed.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.model.ImageLoader
import jp.co.valvilio.rakukatsu.app.data.dto.InitContentCategory
import jp.co.valvilio.rakukatsu.app.data.dto.MenuCategory
import jp.co.valvilio.rakukatsu.app.data.dto.MenuCategoryDefault
import jp.co.valvilio.senior.app.R

class MenuCategoryAdapter(
    private val onItemClick: (InitContentCategory) -> Unit
) : RecyclerView.Adapter<MenuCategoryAdapter.MenuCategoryViewHolder>() {

    var categories: List<InitContentCategory> = emptyList()

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuCategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_category_menu, parent, false)
        return MenuCategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MenuCategoryViewHolder, position: Int) {
        val category = categories[position]

        // A MenuCategory goes through ImageLoader with its image value. A MenuCategoryDefault
        // resolves its resource ids through the image view's context.
        if (category is MenuCategory) {
            ImageLoader.load(holder.imageView, category.image)
            holder.textView.text = category.name
        } else if (category is MenuCategoryDefault) {
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(holder.imageView.context, category.imageResId))
            holder.textView.text = holder.imageView.context.getText(category.nameResId)
        }

        // This is set outside both branches, so the callback receives the entry as its base type
        // and must check the subtype itself.
        holder.itemView.setOnClickListener { onItemClick(category) }
    }

    class MenuCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.menuCategoryImageView)!! }
        val textView: TextView by lazy { itemView.findViewById<TextView>(R.id.menuCategoryTextView)!! }
    }
}
