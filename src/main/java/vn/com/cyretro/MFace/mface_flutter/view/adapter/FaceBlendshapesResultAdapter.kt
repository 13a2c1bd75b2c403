/*
 * Feeds a RecyclerView with the face blendshape categories of a MediaPipe face landmarker result,
 * highest score first. updateResults swaps in a fresh list of 52 slots filled from the first
 * face's categories, and onBindViewHolder shows each slot's name and two-decimal score, or a dash
 * when the slot is empty. The list is only replaced, so rows change on screen only after the
 * adapter is told its data changed.
 */
package vn.com.cyretro.MFace.mface_flutter.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult

import vn.com.cyretro.MFace.mface_flutter.R

/**
 * Adapter showing face blendshape categories sorted by descending score
 */
class FaceBlendshapesResultAdapter :
  RecyclerView.Adapter<FaceBlendshapesResultAdapter.ViewHolder>() {
  companion object {
    private const val NO_VALUE = "--"
  }

  /**
   * Fixed at 52 slots so the row count never changes; a null slot means no category for that row.
   */
  private var categories = MutableList<Category?>(52) { null }

  fun updateResults(faceLandmarkerResult: FaceLandmarkerResult? = null) {
    categories = MutableList(52) { null }
    if (faceLandmarkerResult != null) {
      val faceBlendshapes = faceLandmarkerResult.faceBlendshapes()
      // Only the first face is used; negating the score sorts descending, so scores 0.1, 0.7, 0.3
      // fill slots in the order 0.7, 0.3, 0.1, and any category past slot 52 is dropped.
      faceBlendshapes.get()[0].sortedBy { -it.score() }
        .forEachIndexed { index, category ->
          if (index < categories.size) {
            categories[index] = category
          }
        }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.face_blendshapes_result, parent, false)
    )

  override fun getItemCount(): Int = categories.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val category = categories[position]
    // An empty slot gives a null label, which clears the row's text.
    holder.tvLabel.text = category?.categoryName()
    val score = category?.score()
    holder.tvScore.text = if (score != null) {
      // A score of 0.4567 shows as 0.46, with the decimal mark of the default locale.
      String.format("%.2f", score)
    } else {
      NO_VALUE
    }
  }

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvLabel: TextView = itemView.findViewById(R.id.tvLabel)
    val tvScore: TextView = itemView.findViewById(R.id.tvScore)
  }
}
