/*
 * Shows one CategoryModel as a FastAdapter list row holding a picture and the category's name.
 * Factory.create turns a list of models into items and fixes each item's drawable once, from the
 * name, through getImageResByName. bindView then only loads that drawable and sets the title. The
 * layout id also serves as the view type, so all category rows share one type and can reuse each
 * other's views.
 */
package com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.ItemCategoryBinding
import com.live.wallpapers.hd.background.domain.models.CategoryModel
import com.mikepenz.fastadapter.binding.ModelAbstractBindingItem

/**
 * imageRes is a drawable resource id chosen before construction. The model is kept by the base
 * class and read back as model in bindView.
 */
class CategoryItem(
    val imageRes: Int,
    model: CategoryModel,
) : ModelAbstractBindingItem<CategoryModel, ItemCategoryBinding>(model) {

    override val type: Int = R.layout.item_category

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemCategoryBinding {
        // attachToParent is false because the list adds the row view itself; attaching it here as
        // well would give the view two parents.
        return ItemCategoryBinding.inflate(inflater, parent, false)
    }

    override fun bindView(
        binding: ItemCategoryBinding,
        payloads: List<Any>
    ) {
        // Both steps rerun on every bind, including binds of recycled views, so a reused row
        // always gets its image and title overwritten; payloads are ignored.
        bindImage(binding, imageRes)
        bindTitle(binding, model.name)
    }

    private fun bindImage(
        binding: ItemCategoryBinding,
        imgRes: Int,
    ) {
        // The Glide request is tied to this ImageView, so a new load on a recycled row replaces
        // its earlier request. CenterCrop runs before RoundedCorners, so the 36 px corners are cut
        // from the cropped bitmap rather than the original.
        Glide.with(binding.img)
            .load(imgRes)
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(
                CenterCrop(),
                RoundedCorners(36),
            )
            .into(binding.img)
    }

    private fun bindTitle(
        binding: ItemCategoryBinding,
        name: String,
    ) {
        binding.tvTitle.text = name
    }

    companion object Factory {

        fun create(
            categories: List<CategoryModel>
        ): List<CategoryItem> {
            // The image is picked by the category's name, not by its position.
            return categories.map {
                CategoryItem(
                    imageRes = getImageResByName(it.name),
                    model = it
                )
            }
        }

    }

}
private fun getImageResByName(categoryName: String): Int {

    // Matching is exact and case-sensitive: "Nature" or "NATURE " (with a trailing space) falls to
    // else and gets item_category_img_3, the same image as any name that is not listed.
    return when (categoryName) {
        "3D" -> R.drawable.item_category_img_1

        "VIDEO" -> R.drawable.item_category_img_2

        "GAMES" -> R.drawable.item_category_img_4

        "ANIME" -> R.drawable.item_category_img_5

        "MINIMALISM" -> R.drawable.item_category_img_6

        "SPACE" -> R.drawable.item_category_img_7

        "NATURE" -> R.drawable.item_category_img_8

        "CARS" -> R.drawable.item_category_img_9

        "ANIMALS" -> R.drawable.item_category_img_10

        "PIXEL ART" -> R.drawable.item_category_img_11

        "RELAX" -> R.drawable.item_category_img_12

        "CHRISTMAS" -> R.drawable.item_category_img_13

        "MECHANISMS" -> R.drawable.item_category_img_14

        "LIQUID" -> R.drawable.item_category_img_15

        "FANTASTIC" -> R.drawable.item_category_img_16

        "CITIES" -> R.drawable.item_category_img_17

        "FRAMES" -> R.drawable.item_category_img_18

        "BACKGROUNDS" -> R.drawable.item_category_img_19

        "ASIA" -> R.drawable.item_category_img_20
        "SQUID GAME" -> R.drawable.item_category_img_squid
        "CHRISTIAN WALLPAPER" -> R.drawable.item_category_img_jesus
        "ISLAMIC WALLPAPER" -> R.drawable.item_category_img_islam
        else -> R.drawable.item_category_img_3
    }
}
