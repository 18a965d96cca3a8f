/*
 * Holds a question and its answer, which Gson maps to and from the JSON keys "q" and "a".
 */
package ui.settings.faq.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AnswerQuestion(

    @field:SerializedName("q")
    @field:Expose
    var question: String,

    @field:SerializedName("a")
    @field:Expose
    var answer: String
)
