/*
 * Child row of an expandable FAQ list that shows one answer string, keeping one inflated binding
 * per parent ViewGroup.
 */
package ui.settings.faq.observables;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import expandable.ExpandableObservables;

import ru.talnelor.gamepadtester.databinding4.ItemFaqAnswerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerObservable extends ExpandableObservables.ChildObservable {
    private final String answer;
    private ItemFaqAnswerBinding binding;
    private ViewGroup viewGroup;

    public AnswerObservable(long id, String answer) {
        super(id);
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.answer = answer;
    }

    public final String getAnswer() {
        return this.answer;
    }

    @Override
    public View getView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        // The binding is reused while the parent stays the same and inflated again only when it
        // changes. convertView is ignored, so every call returns the same root view. A null parent
        // always throws, either here or at the binding check on the first call.
        if (!Intrinsics.areEqual(this.viewGroup, viewGroup)) {
            this.viewGroup = viewGroup;
            Intrinsics.checkNotNull(viewGroup);
            this.binding = ItemFaqAnswerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), this.viewGroup, false);
        }
        ItemFaqAnswerBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // The text is set on every call, even when the binding is reused.
        currentBinding.answerText.setText(this.answer);
        ItemFaqAnswerBinding rootBinding = this.binding;
        Intrinsics.checkNotNull(rootBinding);
        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding!!.root");
        return root;
    }
}
