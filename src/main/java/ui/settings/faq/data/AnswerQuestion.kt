package ui.settings.faq.data

import e6.a_2
import e6.c_2

/**
 * Renaming these properties leaves their annotated keys "q" and "a" unchanged.
 */
data class AnswerQuestion(

    @field:c_2("q")
    @field:a_2
    var question: String,

    @field:c_2("a")
    @field:a_2
    var answer: String
)
