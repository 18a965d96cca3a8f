/*
 * Group row of an expandable FAQ list that shows a question and owns a single answer child, built
 * from the strings passed to its constructor.
 */
package ui.settings.faq.observables;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import expandable.ExpandableObservables;

import ru.talnelor.gamepadtester.databinding4.ItemFaqQuestionBinding;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionObservable extends ExpandableObservables.GroupObservable {
    private ItemFaqQuestionBinding binding;
    private final String question;
    private ViewGroup viewGroup;

    public QuestionObservable(long id, String question, String answer) {
        super(id);
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.question = question;
        // The child shares this group's id, so each question has exactly one answer row with the
        // same id.
        getChilds().add(new AnswerObservable(id, answer));
    }

    public final String getQuestion() {
        return this.question;
    }

    @Override
    public View getView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        // The binding is cached per parent ViewGroup and inflated again only when the parent
        // changes. convertView and isExpanded are ignored. A null parent throws, here after a
        // non-null one, or at the binding check on the first call.
        if (!Intrinsics.areEqual(this.viewGroup, viewGroup)) {
            this.viewGroup = viewGroup;
            Intrinsics.checkNotNull(viewGroup);
            this.binding = ItemFaqQuestionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), this.viewGroup, false);
        }
        ItemFaqQuestionBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.questionText.setText(this.question);
        ItemFaqQuestionBinding rootBinding = this.binding;
        Intrinsics.checkNotNull(rootBinding);
        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding!!.root");
        return root;
    }
}
