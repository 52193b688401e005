/*
 * Shows habit reminders as expandable cards whose inner controls depend on each reminder's type:
 * checkboxes for multiple choice, a radio group for radio button, and a text box with a submit
 * button for text. User actions go out through four listeners set on the adapter, while choice and
 * mute toggles also update the models in place. bind rebuilds the card's inner layout every time,
 * because a recycled holder still carries the controls of the reminder it showed before.
 */
package id.solroro.android.adapters.habbitreminder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.base.adapter.BaseRecyclerViewAdapter;
import id.solroro.android.listeners.OnItemClickCheckboxListener;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.listeners.OnItemClickRadioListener;
import id.solroro.android.listeners.OnItemClickSubmitListener;
import id.solroro.android.listeners.OnMuteClickListener;
import id.solroro.android.models.HabbitReminder;
import id.solroro.android.models.ItemHabbitReminder;
import id.solroro.android.utility.KeyboardUtil;
import id.solroro.android.widget.KlixEditText;
import id.solroro.android.widget.KlixTextView;
import id.solroro.android.widget.expandablecardview.ExpandableCardView;

public class HabbitReminderAdapter
        extends BaseRecyclerViewAdapter<HabbitReminder, HabbitReminderAdapter.HabbitReminderItemViewHolder> {

    /**
     * These listeners are called without null checks, so each must be set before the user can tap
     * the matching control.
     */
    OnMuteClickListener onMuteClickListener;
    OnItemClickCheckboxListener onItemClickCheckboxListener;
    OnItemClickRadioListener onItemClickRadioListener;
    OnItemClickSubmitListener onItemClickSubmitListener;

    public void setOnMuteClickListener(OnMuteClickListener onMuteClickListener) {
        this.onMuteClickListener = onMuteClickListener;
    }

    public void setOnItemClickCheckboxListener(OnItemClickCheckboxListener onItemClickCheckboxListener) {
        this.onItemClickCheckboxListener = onItemClickCheckboxListener;
    }

    public void setOnItemClickRadioListener(OnItemClickRadioListener onItemClickRadioListener) {
        this.onItemClickRadioListener = onItemClickRadioListener;
    }

    public void setOnItemClickSubmitListener(OnItemClickSubmitListener onItemClickSubmitListener) {
        this.onItemClickSubmitListener = onItemClickSubmitListener;
    }

    public HabbitReminderAdapter(Context context) {
        super(context);
    }

    @Override
    public HabbitReminderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder and layout, so viewType only passes through to getView.
        return new HabbitReminderItemViewHolder(getView(parent, viewType), onItemClickListener);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_habbit_reminder;
    }

    public class HabbitReminderItemViewHolder extends BaseItemViewHolder<HabbitReminder> {


        @BindView(R.id.ecv_habbit_reminder)
        ExpandableCardView ecvHabbitReminder;

        public HabbitReminderItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(final HabbitReminder item) {
            ecvHabbitReminder.setTitle(item.getTitle());
            ecvHabbitReminder.setDescription(item.getDescription());
            // The card's inner view must be a LinearLayout; all controls built below are added
            // into it.
            final LinearLayout linearLayout = (LinearLayout) ecvHabbitReminder.getInnerView();
            // Type matching ignores case, so for example "Multiple Choice" also takes this branch.
            if (item.getType().equalsIgnoreCase("multiple choice")) {
                linearLayout.removeAllViews();
                for (final ItemHabbitReminder itemHabbit : item.getItem_seven_habit_reminder()) {
                    // Inflating with the layout as parent but without attaching gives the row its
                    // layout params; addView attaches it after it is wired.
                    final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_checkbox, linearLayout, false);
                    final KlixTextView tvTitleCheckbox = view.findViewById(R.id.tv_title_checkbox);
                    final CheckBox cbHabbit = view.findViewById(R.id.cb_habbit);
                    tvTitleCheckbox.setText(itemHabbit.getTask());
                    // The box starts from the stored choice; with isChoice false, a first tap
                    // sends false and leaves true stored, and a second tap sends true.
                    cbHabbit.setChecked(itemHabbit.isChoice());
                    cbHabbit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the choice value stored in the model together with the task
                            // id, then marks the task in the model so the next tap sends the
                            // other verb.
                            onItemClickCheckboxListener.onCheckbox(itemHabbit.isChoice(), itemHabbit.getTask_id());
                            itemHabbit.setChoice(!itemHabbit.isChoice());
                        }
                    });
                    linearLayout.addView(view);
                }
            } else if (item.getType().equalsIgnoreCase("radio button")) {
                linearLayout.removeAllViews();
                // A fresh RadioGroup is made on each bind, so at most one of this reminder's tasks
                // shows as selected.
                RadioGroup radioGroup = new RadioGroup(context);
                for (final ItemHabbitReminder reminder : item.getItem_seven_habit_reminder()) {
                    RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_radio, linearLayout, false);
                    radioButton.setText(reminder.getTask());
                    // Using the task id as the view id lets radioGroup.check select a task by its
                    // id.
                    radioButton.setId(reminder.getTask_id());
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The value sent is the model's choice as loaded; unlike the checkbox
                            // path, the click leaves the model unchanged.
                            onItemClickRadioListener.onRadio(reminder.isChoice(), reminder.getTask_id());
                        }
                    });
                    radioGroup.addView(radioButton);
                    // check runs after the button is added so the group can find it; if several
                    // tasks are marked chosen, the last one checked stays selected.
                    if (reminder.isChoice())
                        radioGroup.check(reminder.getTask_id());
                }
                linearLayout.addView(radioGroup);
            } else if (item.getType().equalsIgnoreCase("text")) {
                linearLayout.removeAllViews();
                final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_text, linearLayout, false);
                final KlixEditText etDreamBook = view.findViewById(R.id.et_dream_book);
                CardView btnSubmit = view.findViewById(R.id.btn_submit);
                // The box starts with the saved dream book text.
                etDreamBook.setText(item.getDream_book());
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String edreamBook = etDreamBook.getText().toString();
                        // Empty input is not sent and an error is shown on the field instead; only
                        // the text is passed, with no reminder id.
                        if (!TextUtils.isEmpty(edreamBook)) {
                            onItemClickSubmitListener.onSubmitDream(edreamBook);
                        } else {
                            etDreamBook.setError("Harus di isi");
                        }
                    }
                });
                linearLayout.addView(view);
            } else {
                // Other types build no controls; the previous reminder's are still cleared.
                linearLayout.removeAllViews();
            }
            // The icon shows the mute state, using the deactive drawable while muted.
            ecvHabbitReminder.setIcon(item.isMute() ?
                    context.getResources().getDrawable(R.drawable.ic_reminder_deactive) :
                    context.getResources().getDrawable(R.drawable.ic_reminder));
            // The listener captures this item, so the next bind of a recycled holder replaces it
            // with that bind's item.
            ecvHabbitReminder.setIconClickListener(new ExpandableCardView.OnIconClickListener() {
                @Override
                public void onIconClick(View view) {
                    // Any open soft keyboard is closed before the mute state toggles.
                    KeyboardUtil.hideKeyboard(view);
                    if (!item.isMute()) {
                        // Both branches report the state before the toggle: an unmuted item sends
                        // onMute(id, false), then becomes muted and gets the deactive icon, while
                        // a muted one sends true and switches back.
                        onMuteClickListener.onMute(item.getId(), item.isMute());
                        item.setMute(true);
                        ecvHabbitReminder.setIcon(context.getResources()
                                .getDrawable(R.drawable.ic_reminder_deactive));
                    } else {
                        onMuteClickListener.onMute(item.getId(), item.isMute());
                        item.setMute(false);
                        ecvHabbitReminder.setIcon(context.getResources()
                                .getDrawable(R.drawable.ic_reminder));
                    }
                }
            });

        }
    }
}
