/*
 * Builds the pages of a questionnaire pager and records each answer as the user gives it.
 * instantiateItem inflates one shared layout per position, shows the question from mlist, and
 * labels the option boxes from consecutive slices of mmList. It then attaches click handlers or a
 * text watcher that write that question's answer into topic_Entity. There are single letters for
 * one-choice questions, letter strings for multi-choice questions with one exclusive option, and
 * typed text for open questions. Answers live only in topic_Entity, so they outlive the page views
 * that destroyItem removes.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.Answer_Entity;
import cn.galvirix.myhealth.utils.ToastUtils;

import java.util.List;

public class XT_Choice_Adapter extends PagerAdapter {
    /**
     * Context used to inflate each page layout and to show the toasts fired by the page 12
     * handlers; it is kept for the adapter's whole life.
     */
    private Context mContext;
    /**
     * Answer object written by every handler below, taken once from
     * Answer_Entity.getTopic_Entity() when the adapter is built. It is public so callers can read
     * the collected answers. Page position p writes through setTopic_(p+1), so page 0 fills topic
     * 1 and page 28 fills topic 29.
     */
    public Answer_Entity topic_Entity = Answer_Entity.getTopic_Entity();
    /**
     * Question texts indexed by page position; its size alone decides the page count, and each
     * case below reads the entry at its own position.
     */
    private List<String> mlist = null;
    /**
     * Option labels for all choice pages in one flat list, each page reading its own consecutive
     * slice: page 0 uses 0..3, page 1 uses 4..10, and so on. The highest index read is 76 on page
     * 21, so the list must reach at least that far before such pages are built.
     */
    private List<String> mmList = null;

    private int i = 0;

    /**
     * Keeps the given references rather than copies, so whatever the lists hold when a page is
     * built is what that page shows.
     */
    public XT_Choice_Adapter(Context mContext, List<String> mlist, List<String> mmList) {
        this.mContext = mContext;
        this.mlist = mlist;
        this.mmList = mmList;

    }

    @Override
    public int getCount() {
        // Page count follows the question list only. A position past 28 would still be inflated,
        // but the switch has no case for it, so that page would show the bare layout with no
        // listeners.
        return mlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page view itself as its key object, so a plain identity
        // comparison matches a view to its page.
        return view == object;
    }

    /**
     * Builds one page in three steps: inflate and attach the layout, look up every widget, then
     * let the switch on position choose what is shown and which listeners record answers. The
     * listeners capture these final locals, so each handler acts only on the boxes of the page it
     * was built for, never on another position's copy of the layout.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent and added by hand on the next line, because a PagerAdapter must
        // place the page in the container itself before returning it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xt_choices, null);
        // The view is attached before any widget setup; the order does not matter for the text and
        // listener calls that follow, which act on the detached subtree just the same.
        container.addView(view);


        // Question text view, filled from mlist at this position in every case below.
        TextView tv_topic = (TextView) view.findViewById(R.id.tv_topic);
        // Holder of the option boxes, shown on choice pages and hidden on the free-text pages 17
        // and 22 to 28.
        final LinearLayout ll_topics = (LinearLayout) view.findViewById(R.id.ll_topics);
        // The layout supplies eleven option boxes a to k; each page labels and shows only as many
        // as it needs, from two up to all eleven on page 12.
        final CheckBox ck_a = (CheckBox) view.findViewById(R.id.ck_a);
        final CheckBox ck_b = (CheckBox) view.findViewById(R.id.ck_b);
        final CheckBox ck_c = (CheckBox) view.findViewById(R.id.ck_c);
        final CheckBox ck_d = (CheckBox) view.findViewById(R.id.ck_d);
        final CheckBox ck_e = (CheckBox) view.findViewById(R.id.ck_e);
        final CheckBox ck_f = (CheckBox) view.findViewById(R.id.ck_f);
        final CheckBox ck_g = (CheckBox) view.findViewById(R.id.ck_g);
        final CheckBox ck_h = (CheckBox) view.findViewById(R.id.ck_h);
        final CheckBox ck_i = (CheckBox) view.findViewById(R.id.ck_i);
        final CheckBox ck_j = (CheckBox) view.findViewById(R.id.ck_j);
        final CheckBox ck_k = (CheckBox) view.findViewById(R.id.ck_k);
        // Free-text field, hidden on every choice page and shown only on the pages that attach a
        // TopicTextWatcher.
        final EditText et_topics = (EditText) view.findViewById(R.id.et_topics);

        // Each case hides whichever of the box holder or the text field it does not use and makes
        // visible only the boxes it labels. Boxes a page leaves alone keep the visibility the
        // layout gives them, because nothing here hides them.
        switch (position) {
            // Page 0 is a single-choice question with four options labelled from mmList 0 to 3.
            // Its answer in topic 1 is one letter from a to d, or empty when nothing is chosen.
            case 0:
                tv_topic.setText(mlist.get(0));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_c.setVisibility(View.VISIBLE);
                ck_d.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(0));
                ck_b.setText(mmList.get(1));
                ck_c.setText(mmList.get(2));
                ck_d.setText(mmList.get(3));


                // A click listener runs after the box has already toggled, so isChecked reports
                // the new state. Checking a stores "a" and unchecks b to d. Those
                // setChecked(false) calls do not fire the other boxes' click listeners, so this
                // handler alone decides topic 1. Example: click b, then a, and topic 1 goes from
                // "b" to "a" with b left unchecked.
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_1("a");
                            // The chosen option is drawn in the highlight color and every option
                            // it displaces is reset to black, so the colors mirror the check
                            // states after each click.
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Unchecking clears topic 1 only when the stored answer still contains
                            // this box's letter. With one-letter answers that is an equality test,
                            // so a different stored letter is left alone. The call needs
                            // getTopic_1 to return a non-null string; no code shown here ever
                            // stores null.
                            if (topic_Entity.getTopic_1().indexOf("a") != -1) {
                                topic_Entity.setTopic_1("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b follows the same rule: checking stores "b" in topic 1 and unchecks a, c and d;
                // unchecking clears topic 1 only while it holds "b".
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_1("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // If topic 1 holds another letter when b is unchecked, the answer and
                            // the highlight of the other box are kept unchanged.
                            if (topic_Entity.getTopic_1().indexOf("b") != -1) {
                                topic_Entity.setTopic_1("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                // c on page 0 stores "c" when checked and unchecks a, b and d. Example: a then c
                // leaves topic 1 as "c" and only c highlighted.
                ck_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_c.isChecked()) {
                            topic_Entity.setTopic_1("c");
                            ck_c.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_d.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_1().indexOf("c") != -1) {
                                topic_Entity.setTopic_1("");
                                ck_c.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                // d closes page 0 with the same pattern. After any single click, at most one of
                // the four boxes is checked and topic 1 names that box or is empty.
                ck_d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_d.isChecked()) {
                            topic_Entity.setTopic_1("d");
                            ck_d.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_1().indexOf("d") != -1) {
                                topic_Entity.setTopic_1("");
                                ck_d.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });

                break;
            // Page 1 is a single-choice question with seven options a to g, labelled from mmList 4
            // to 10. Its answer is written to topic 2 as one letter.
            case 1:
                tv_topic.setText(mlist.get(1));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_c.setVisibility(View.VISIBLE);
                ck_d.setVisibility(View.VISIBLE);
                ck_e.setVisibility(View.VISIBLE);
                ck_f.setVisibility(View.VISIBLE);
                ck_g.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(4));
                ck_b.setText(mmList.get(5));
                ck_c.setText(mmList.get(6));
                ck_d.setText(mmList.get(7));
                ck_e.setText(mmList.get(8));
                ck_f.setText(mmList.get(9));
                ck_g.setText(mmList.get(10));


                // Checking a stores "a" in topic 2 and unchecks and blackens the six other boxes;
                // the uncheck branch below clears topic 2 only while it still holds "a".
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_2("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_e.setChecked(false);
                            ck_f.setChecked(false);
                            ck_g.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                            ck_f.setTextColor(Color.parseColor("#000000"));
                            ck_g.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // The check reads topic 2, not topic 1, so unchecking a here never
                            // disturbs the answer kept for page 0.
                            if (topic_Entity.getTopic_2().indexOf("a") != -1) {
                                topic_Entity.setTopic_2("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b on page 1 stores "b" and clears a and c to g. Example: choose a, then b, and
                // topic 2 becomes "b" while a is unchecked and turned black by this handler.
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_2("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_e.setChecked(false);
                            ck_f.setChecked(false);
                            ck_g.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                            ck_f.setTextColor(Color.parseColor("#000000"));
                            ck_g.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_2().indexOf("b") != -1) {
                                topic_Entity.setTopic_2("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });

                // c stores "c" in topic 2 and resets the six other boxes; unchecking c clears
                // topic 2 only if it is "c".
                ck_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_c.isChecked()) {
                            topic_Entity.setTopic_2("c");
                            ck_c.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_d.setChecked(false);
                            ck_e.setChecked(false);
                            ck_f.setChecked(false);
                            ck_g.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                            ck_f.setTextColor(Color.parseColor("#000000"));
                            ck_g.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_2().indexOf("c") != -1) {
                                topic_Entity.setTopic_2("");
                                ck_c.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });


                // d stores "d" and clears a to c and e to g, keeping page 1 to at most one checked
                // option.
                ck_d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_d.isChecked()) {
                            topic_Entity.setTopic_2("d");
                            ck_d.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_e.setChecked(false);
                            ck_f.setChecked(false);
                            ck_g.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                            ck_f.setTextColor(Color.parseColor("#000000"));
                            ck_g.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_2().indexOf("d") != -1) {
                                topic_Entity.setTopic_2("");
                                ck_d.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });

                // e stores "e" in topic 2. Every other box is unchecked by this handler and not by
                // its own listener, so topic 2 changes once per click.
                ck_e.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_e.isChecked()) {
                            topic_Entity.setTopic_2("e");
                            ck_e.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_f.setChecked(false);
                            ck_g.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                            ck_f.setTextColor(Color.parseColor("#000000"));
                            ck_g.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_2().indexOf("e") != -1) {
                                topic_Entity.setTopic_2("");
                                ck_e.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });

                // f stores "f" and resets the remaining six boxes; unchecking f empties topic 2
                // only when it holds "f".
                ck_f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_f.isChecked()) {
                            topic_Entity.setTopic_2("f");
                            ck_f.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_e.setChecked(false);
                            ck_g.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                            ck_g.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_2().indexOf("f") != -1) {
                                topic_Entity.setTopic_2("");
                                ck_f.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // g completes page 1. Example: clicking g twice first stores "g" and then, with
                // the box now unchecked, empties topic 2.
                ck_g.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_g.isChecked()) {
                            topic_Entity.setTopic_2("g");
                            ck_g.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_e.setChecked(false);
                            ck_f.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                            ck_f.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_2().indexOf("g") != -1) {
                                topic_Entity.setTopic_2("");
                                ck_g.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });

                break;
            // Page 2 is a two-option single choice, labelled from mmList 11 and 12, with its
            // answer in topic 3. Pages 3 to 8, 10, 11 and 21 repeat this shape, each with its own
            // label pair and topic.
            case 2:
                tv_topic.setText(mlist.get(2));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(11));
                ck_b.setText(mmList.get(12));

                // Checking a stores "a" in topic 3 and unchecks b, so the pair acts like radio
                // buttons that can still both be left empty.
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This page tests isChecked, as page 0 does, so clicking a checked box to
                        // uncheck it clears the stored "a" and blackens it.
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_3("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_3().indexOf("a") != -1) {
                                topic_Entity.setTopic_3("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                // b mirrors a on page 2: checking stores "b" and unchecks a; unchecking empties
                // topic 3 only while it holds "b".
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_3("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_3().indexOf("b") != -1) {
                                topic_Entity.setTopic_3("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                break;
            // Page 3 is the two-option pattern again, labelled from mmList 13 and 14, with its
            // answer in topic 4.
            case 3:
                tv_topic.setText(mlist.get(3));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(13));
                ck_b.setText(mmList.get(14));

                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same isChecked test as page 2, so only a click that checks the box
                        // records "a".
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_4("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Unchecking a clears topic 4 only if it holds "a"; any other stored
                            // letter stays.
                            if (topic_Entity.getTopic_4().indexOf("a") != -1) {
                                topic_Entity.setTopic_4("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                // b on page 3 stores "b" in topic 4 and unchecks a. Example: a then b leaves topic
                // 4 as "b".
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_4("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_4().indexOf("b") != -1) {
                                topic_Entity.setTopic_4("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });

                break;
            // Page 4 uses labels mmList 15 and 16 and records its single letter in topic 5.
            case 4:
                tv_topic.setText(mlist.get(4));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(15));
                ck_b.setText(mmList.get(16));

                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same isChecked test as page 2, so only a click that checks the box
                        // records "a".
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_5("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Topic 5 is emptied here only when its letter is "a", so unchecking
                            // never wipes the other option's answer.
                            if (topic_Entity.getTopic_5().indexOf("a") != -1) {
                                topic_Entity.setTopic_5("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                // b stores "b" in topic 5 and unchecks a; a second click on b unchecks it and
                // empties topic 5.
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_5("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_5().indexOf("b") != -1) {
                                topic_Entity.setTopic_5("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                break;
            // Page 5 uses labels mmList 17 and 18 and writes topic 6.
            case 5:
                tv_topic.setText(mlist.get(5));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(17));
                ck_b.setText(mmList.get(18));

                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same isChecked test as page 2, so only a click that checks the box
                        // records "a".
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_6("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Unchecking a empties topic 6 only if it still holds "a".
                            if (topic_Entity.getTopic_6().indexOf("a") != -1) {
                                topic_Entity.setTopic_6("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                // b stores "b" in topic 6 and unchecks a, keeping at most one of the pair
                // selected.
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_6("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_6().indexOf("b") != -1) {
                                topic_Entity.setTopic_6("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                break;
            // Page 6 uses labels mmList 19 and 20 and writes topic 7.
            case 6:
                tv_topic.setText(mlist.get(6));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(19));
                ck_b.setText(mmList.get(20));

                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same isChecked test as page 2, so only a click that checks the box
                        // records "a".
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_7("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Topic 7 is emptied only when it still names a, matching the rule
                            // used on every single-choice page.
                            if (topic_Entity.getTopic_7().indexOf("a") != -1) {
                                topic_Entity.setTopic_7("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                // b stores "b" in topic 7 and unchecks a; unchecking b empties topic 7 only while
                // it holds "b".
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_7("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_7().indexOf("b") != -1) {
                                topic_Entity.setTopic_7("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                break;
            // Page 7 uses labels mmList 21 and 22 and writes topic 8.
            case 7:
                tv_topic.setText(mlist.get(7));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(21));
                ck_b.setText(mmList.get(22));

                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same isChecked test as page 2, so only a click that checks the box
                        // records "a".
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_8("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Unchecking a leaves topic 8 untouched unless it holds "a".
                            if (topic_Entity.getTopic_8().indexOf("a") != -1) {
                                topic_Entity.setTopic_8("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b stores "b" in topic 8 and resets a to unchecked and black.
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_8("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_8().indexOf("b") != -1) {
                                topic_Entity.setTopic_8("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                break;
            // Page 8 uses labels mmList 23 and 24 and writes topic 9.
            case 8:
                tv_topic.setText(mlist.get(8));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(23));
                ck_b.setText(mmList.get(24));

                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same isChecked test as page 2, so only a click that checks the box
                        // records "a".
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_9("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Topic 9 is emptied only when it holds "a".
                            if (topic_Entity.getTopic_9().indexOf("a") != -1) {
                                topic_Entity.setTopic_9("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b stores "b" in topic 9 and unchecks a. Example: b, then b again, leaves topic 9
                // empty and both boxes unchecked.
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_9("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_9().indexOf("b") != -1) {

                                topic_Entity.setTopic_9("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                break;
            // Page 9 hides the text field, shows boxes a to e and records one letter in topic 10.
            case 9:
                tv_topic.setText(mlist.get(9));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_c.setVisibility(View.VISIBLE);
                ck_d.setVisibility(View.VISIBLE);
                ck_e.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(25));
                ck_b.setText(mmList.get(26));
                ck_c.setText(mmList.get(27));
                ck_d.setText(mmList.get(28));
                ck_e.setText(mmList.get(29));


                // Checking a stores "a" in topic 10 and unchecks and blackens b to e; programmatic
                // unchecks do not reach those boxes' listeners.
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Page 9 uses the same isChecked test. Five single-choice options take
                        // labels 25..29.
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_10("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_e.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_10().indexOf("a") != -1) {
                                topic_Entity.setTopic_10("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b stores "b" in topic 10 and resets a, c, d and e. Example: c then b leaves
                // topic 10 as "b".
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_10("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_e.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Unchecking b clears topic 10 only if it still holds "b".
                            if (topic_Entity.getTopic_10().indexOf("b") != -1) {
                                topic_Entity.setTopic_10("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });

                // c stores "c" in topic 10 and unchecks the four other options.
                ck_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_c.isChecked()) {
                            topic_Entity.setTopic_10("c");
                            ck_c.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_d.setChecked(false);
                            ck_e.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_10().indexOf("c") != -1) {
                                topic_Entity.setTopic_10("");
                                ck_c.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });


                // d stores "d" and resets a, b, c and e, keeping page 9 to a single answer letter.
                ck_d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_d.isChecked()) {
                            topic_Entity.setTopic_10("d");
                            ck_d.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_e.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_10().indexOf("d") != -1) {
                                topic_Entity.setTopic_10("");
                                ck_d.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });

                // e completes page 9; unchecking e empties topic 10 only while it holds "e".
                ck_e.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_e.isChecked()) {
                            topic_Entity.setTopic_10("e");
                            ck_e.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_10().indexOf("e") != -1) {
                                topic_Entity.setTopic_10("");
                                ck_e.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                break;
            // Page 10 is a two-option single choice labelled from mmList 30 and 31, with its
            // answer in topic 11.
            case 10:
                tv_topic.setText(mlist.get(10));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(30));
                ck_b.setText(mmList.get(31));

                // Checking a stores "a" in topic 11 and unchecks b; unchecking a empties topic 11
                // only if it holds "a".
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_11("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_11().indexOf("a") != -1) {
                                topic_Entity.setTopic_11("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b stores "b" in topic 11 and unchecks a, the mirror of the handler above.
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_11("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_11().indexOf("b") != -1) {
                                topic_Entity.setTopic_11("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                break;
            // Page 11 is a two-option single choice labelled from mmList 32 and 33, with its
            // answer in topic 12.
            case 11:
                tv_topic.setText(mlist.get(11));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(32));
                ck_b.setText(mmList.get(33));

                // Checking a stores "a" in topic 12 and unchecks b; unchecking a empties topic 12
                // only when it is "a".
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_12("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_12().indexOf("a") != -1) {
                                topic_Entity.setTopic_12("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b stores "b" in topic 12 and unchecks a.
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_12("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_12().indexOf("b") != -1) {
                                topic_Entity.setTopic_12("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                break;
            // Page 12 shows all eleven boxes, labelled from mmList 34 to 44, and builds topic 13
            // as a string of letters, one per checked box. The newest checked box comes first,
            // because each letter is prepended.
            case 12:
                // multiple choice: a-j may be combined, k excludes all others
                tv_topic.setText(mlist.get(12));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_c.setVisibility(View.VISIBLE);
                ck_d.setVisibility(View.VISIBLE);
                ck_e.setVisibility(View.VISIBLE);
                ck_f.setVisibility(View.VISIBLE);
                ck_g.setVisibility(View.VISIBLE);
                ck_h.setVisibility(View.VISIBLE);
                ck_i.setVisibility(View.VISIBLE);
                ck_j.setVisibility(View.VISIBLE);
                ck_k.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(34));
                ck_b.setText(mmList.get(35));
                ck_c.setText(mmList.get(36));
                ck_d.setText(mmList.get(37));
                ck_e.setText(mmList.get(38));
                ck_f.setText(mmList.get(39));
                ck_g.setText(mmList.get(40));
                ck_h.setText(mmList.get(41));
                ck_i.setText(mmList.get(42));
                ck_j.setText(mmList.get(43));
                ck_k.setText(mmList.get(44));


                // Handles a on the combinable side of page 12. Checking adds a letter and
                // unchecking removes the first copy of it, so the string tracks the checked boxes
                // as long as each letter is added once per check.
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_a.isChecked()) {
                            // If the exclusive box k is checked, it is unchecked and topic 13 is
                            // reset to empty before "a" is added. Without this reset the answer
                            // would read "ak". Example: stored "k", check a, and the result is
                            // "a".
                            if (ck_k.isChecked()) {
                                ck_k.setChecked(false);
                                ck_k.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_13("");
                            }
                            // Prepending builds the answer in reverse click order. Example: check
                            // c, then a, and topic 13 is "ac"; check e next and it becomes "eac".
                            topic_Entity.setTopic_13("a" + topic_Entity.getTopic_13());
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            // Unchecking deletes only the first occurrence of the letter, found by
                            // indexOf. Example: "dac" with a unchecked gives index 1, so the
                            // result is "dc". If the letter is absent, the answer and color stay
                            // as they are.
                            if (topic_Entity.getTopic_13().indexOf("a") != -1) {
                                int index_i = topic_Entity.getTopic_13().indexOf("a");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_13());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_13(topic_i_substring.toString());
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b follows a: checking first clears k and its "k" answer if needed, then prepends
                // "b".
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            if (ck_k.isChecked()) {
                                ck_k.setChecked(false);
                                ck_k.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_13("");
                            }
                            topic_Entity.setTopic_13("b" + topic_Entity.getTopic_13());
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            // Unchecking b removes one "b" by position. Example: "bc" becomes "c",
                            // and "b" alone becomes the empty string.
                            if (topic_Entity.getTopic_13().indexOf("b") != -1) {
                                int index_i = topic_Entity.getTopic_13().indexOf("b");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_13());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_13(topic_i_substring.toString());
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // c uses the same combinable rule, prepending "c" to topic 13 after clearing the
                // exclusive k.
                ck_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_c.isChecked()) {
                            if (ck_k.isChecked()) {
                                ck_k.setChecked(false);
                                ck_k.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_13("");
                            }
                            topic_Entity.setTopic_13("c" + topic_Entity.getTopic_13());
                            ck_c.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_13().indexOf("c") != -1) {
                                int index_i = topic_Entity.getTopic_13().indexOf("c");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_13());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_13(topic_i_substring.toString());
                                ck_c.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });


                // d prepends "d". Example: stored "ca", check d, and the answer is "dca".
                ck_d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_d.isChecked()) {
                            if (ck_k.isChecked()) {
                                ck_k.setChecked(false);
                                ck_k.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_13("");
                            }
                            topic_Entity.setTopic_13("d" + topic_Entity.getTopic_13());
                            ck_d.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_13().indexOf("d") != -1) {
                                int index_i = topic_Entity.getTopic_13().indexOf("d");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_13());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_13(topic_i_substring.toString());
                                ck_d.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });

                // e prepends "e" to topic 13 and removes its first "e" when unchecked.
                ck_e.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_e.isChecked()) {
                            if (ck_k.isChecked()) {
                                ck_k.setChecked(false);
                                ck_k.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_13("");
                            }
                            topic_Entity.setTopic_13("e" + topic_Entity.getTopic_13());
                            ck_e.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_13().indexOf("e") != -1) {
                                int index_i = topic_Entity.getTopic_13().indexOf("e");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_13());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_13(topic_i_substring.toString());
                                ck_e.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // f follows the combinable rule; a checked k is always cleared before the new
                // letter is added.
                ck_f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_f.isChecked()) {
                            if (ck_k.isChecked()) {
                                ck_k.setChecked(false);
                                ck_k.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_13("");
                            }
                            topic_Entity.setTopic_13("f" + topic_Entity.getTopic_13());
                            ck_f.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_13().indexOf("f") != -1) {
                                int index_i = topic_Entity.getTopic_13().indexOf("f");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_13());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_13(topic_i_substring.toString());
                                ck_f.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // g prepends "g"; unchecking deletes the character at the first index of "g".
                ck_g.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_g.isChecked()) {
                            if (ck_k.isChecked()) {
                                ck_k.setChecked(false);
                                ck_k.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_13("");
                            }
                            topic_Entity.setTopic_13("g" + topic_Entity.getTopic_13());
                            ck_g.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_13().indexOf("g") != -1) {
                                int index_i = topic_Entity.getTopic_13().indexOf("g");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_13());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_13(topic_i_substring.toString());
                                ck_g.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // h prepends "h" to topic 13 and removes one "h" when unchecked.
                ck_h.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_h.isChecked()) {
                            if (ck_k.isChecked()) {
                                ck_k.setChecked(false);
                                ck_k.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_13("");
                            }
                            topic_Entity.setTopic_13("h" + topic_Entity.getTopic_13());
                            ck_h.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_13().indexOf("h") != -1) {
                                int index_i = topic_Entity.getTopic_13().indexOf("h");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_13());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_13(topic_i_substring.toString());
                                ck_h.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // i prepends "i"; the local names index_i and topic_i are reused in every handler
                // and do not refer to this box.
                ck_i.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_i.isChecked()) {
                            if (ck_k.isChecked()) {
                                ck_k.setChecked(false);
                                ck_k.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_13("");
                            }
                            topic_Entity.setTopic_13("i" + topic_Entity.getTopic_13());
                            ck_i.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_13().indexOf("i") != -1) {
                                int index_i = topic_Entity.getTopic_13().indexOf("i");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_13());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_13(topic_i_substring.toString());
                                ck_i.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // j follows the combinable rule and, unlike a to i, also shows a toast after
                // checking.
                ck_j.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_j.isChecked()) {
                            if (ck_k.isChecked()) {
                                ck_k.setChecked(false);
                                ck_k.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_13("");
                            }
                            topic_Entity.setTopic_13("j" + topic_Entity.getTopic_13());
                            ck_j.setTextColor(Color.parseColor("#DE5246"));
                            // Shows the answer object's string form right after j is added,
                            // through ToastUtils with the adapter's context.
                            ToastUtils.showToast(mContext, topic_Entity.toString());
                        } else {
                            if (topic_Entity.getTopic_13().indexOf("j") != -1) {
                                int index_i = topic_Entity.getTopic_13().indexOf("j");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_13());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_13(topic_i_substring.toString());
                                ck_j.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // k is the exclusive option of page 12. Checking it replaces topic 13 outright
                // with "k", then unchecks and blackens a to j. The answer is set before the
                // unchecks, and since setChecked does not fire click listeners, the letter-removal
                // code of a to j never runs against the new "k".
                ck_k.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_k.isChecked()) {
                            topic_Entity.setTopic_13("k");
                            ck_k.setTextColor(Color.parseColor("#DE5246"));
                            // Clearing all ten combinable boxes here, as well as k being cleared
                            // in their own handlers, keeps k and any other letter from being
                            // checked together on this page.
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_e.setChecked(false);
                            ck_f.setChecked(false);
                            ck_g.setChecked(false);
                            ck_h.setChecked(false);
                            ck_i.setChecked(false);
                            ck_j.setChecked(false);

                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                            ck_f.setTextColor(Color.parseColor("#000000"));
                            ck_g.setTextColor(Color.parseColor("#000000"));
                            ck_h.setTextColor(Color.parseColor("#000000"));
                            ck_i.setTextColor(Color.parseColor("#000000"));
                            ck_j.setTextColor(Color.parseColor("#000000"));
                            // Toast of the answer object after k replaced topic 13, shown with the
                            // same utility used for j.
                            ToastUtils.showToast(mContext, topic_Entity.toString());
                        } else {
                            // Unchecking k removes its letter; since checking k left topic 13 as
                            // "k", this normally leaves an empty answer, which is then shown in a
                            // toast.
                            if (topic_Entity.getTopic_13().indexOf("k") != -1) {
                                int index_i = topic_Entity.getTopic_13().indexOf("k");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_13());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_13(topic_i_substring.toString());
                                ck_k.setTextColor(Color.parseColor("#000000"));
                                ToastUtils.showToast(mContext, topic_Entity.toString());
                            }
                        }
                    }
                });
                break;

            // Page 13 shows six boxes labelled from mmList 45 to 50 and builds topic 14. Options a
            // to e combine as prepended letters, while f is exclusive and replaces the whole
            // answer.
            case 13:
                tv_topic.setText(mlist.get(13));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_c.setVisibility(View.VISIBLE);
                ck_d.setVisibility(View.VISIBLE);
                ck_e.setVisibility(View.VISIBLE);
                ck_f.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(45));
                ck_b.setText(mmList.get(46));
                ck_c.setText(mmList.get(47));
                ck_d.setText(mmList.get(48));
                ck_e.setText(mmList.get(49));
                ck_f.setText(mmList.get(50));


                // a on page 13 prepends "a" to topic 14. If f is checked, f is first unchecked and
                // the answer emptied. Example: stored "f", check a, and the result is "a".
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_a.isChecked()) {
                            if (ck_f.isChecked()) {
                                ck_f.setChecked(false);
                                ck_f.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_14("");
                            }
                            topic_Entity.setTopic_14("a" + topic_Entity.getTopic_14());
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            // Unchecking a deletes the first "a" from topic 14. Example: "cab"
                            // becomes "cb".
                            if (topic_Entity.getTopic_14().indexOf("a") != -1) {
                                int index_i = topic_Entity.getTopic_14().indexOf("a");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_14());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_14(topic_i_substring.toString());
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b follows the same rule: clear an exclusive f, then prepend "b".
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            if (ck_f.isChecked()) {
                                ck_f.setChecked(false);
                                ck_f.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_14("");
                            }
                            topic_Entity.setTopic_14("b" + topic_Entity.getTopic_14());
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_14().indexOf("b") != -1) {
                                int index_i = topic_Entity.getTopic_14().indexOf("b");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_14());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_14(topic_i_substring.toString());
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // c prepends "c" to topic 14 and removes one "c" when unchecked.
                ck_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_c.isChecked()) {
                            if (ck_f.isChecked()) {
                                ck_f.setChecked(false);
                                ck_f.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_14("");
                            }
                            topic_Entity.setTopic_14("c" + topic_Entity.getTopic_14());
                            ck_c.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_14().indexOf("c") != -1) {
                                int index_i = topic_Entity.getTopic_14().indexOf("c");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_14());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_14(topic_i_substring.toString());
                                ck_c.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });


                // d prepends "d". Example: stored "ba", check d, and the result is "dba".
                ck_d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_d.isChecked()) {
                            if (ck_f.isChecked()) {
                                ck_f.setChecked(false);
                                ck_f.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_14("");
                            }
                            topic_Entity.setTopic_14("d" + topic_Entity.getTopic_14());
                            ck_d.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_14().indexOf("d") != -1) {
                                int index_i = topic_Entity.getTopic_14().indexOf("d");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_14());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_14(topic_i_substring.toString());
                                ck_d.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });

                // e prepends "e" after clearing f; unchecking removes the first "e".
                ck_e.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_e.isChecked()) {
                            if (ck_f.isChecked()) {
                                ck_f.setChecked(false);
                                ck_f.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_14("");
                            }
                            topic_Entity.setTopic_14("e" + topic_Entity.getTopic_14());
                            ck_e.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_14().indexOf("e") != -1) {
                                int index_i = topic_Entity.getTopic_14().indexOf("e");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_14());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_14(topic_i_substring.toString());
                                ck_e.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // f is exclusive: checking replaces topic 14 with "f" and unchecks and blackens a
                // to e. Because those unchecks do not reach their click listeners, the stored "f"
                // is not altered by them.
                ck_f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_f.isChecked()) {
                            topic_Entity.setTopic_14("f");
                            ck_f.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_e.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Unchecking f deletes its letter; after a check of f the answer is
                            // just "f", so this normally leaves topic 14 empty.
                            if (topic_Entity.getTopic_14().indexOf("f") != -1) {
                                int index_i = topic_Entity.getTopic_14().indexOf("f");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_14());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_14(topic_i_substring.toString());
                                ck_f.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });

                break;
            // Page 14 shows seven boxes labelled from mmList 51 to 57 and writes topic 15. Options
            // a to f combine and g is exclusive.
            case 14:
                tv_topic.setText(mlist.get(14));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_c.setVisibility(View.VISIBLE);
                ck_d.setVisibility(View.VISIBLE);
                ck_e.setVisibility(View.VISIBLE);
                ck_f.setVisibility(View.VISIBLE);
                ck_g.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(51));
                ck_b.setText(mmList.get(52));
                ck_c.setText(mmList.get(53));
                ck_d.setText(mmList.get(54));
                ck_e.setText(mmList.get(55));
                ck_f.setText(mmList.get(56));
                ck_g.setText(mmList.get(57));


                // a prepends "a" to topic 15. A checked g is first unchecked and the answer reset,
                // so "g" never stays beside a letter from a to f.
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_a.isChecked()) {
                            if (ck_g.isChecked()) {
                                ck_g.setChecked(false);
                                ck_g.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_15("");
                            }
                            topic_Entity.setTopic_15("a" + topic_Entity.getTopic_15());
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            // Unchecking a removes the first "a". Example: "fa" becomes "f".
                            if (topic_Entity.getTopic_15().indexOf("a") != -1) {
                                int index_i = topic_Entity.getTopic_15().indexOf("a");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_15());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_15(topic_i_substring.toString());
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b clears an exclusive g if needed, then prepends "b" to topic 15.
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            if (ck_g.isChecked()) {
                                ck_g.setChecked(false);
                                ck_g.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_15("");
                            }
                            topic_Entity.setTopic_15("b" + topic_Entity.getTopic_15());
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_15().indexOf("b") != -1) {
                                int index_i = topic_Entity.getTopic_15().indexOf("b");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_15());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_15(topic_i_substring.toString());
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // c prepends "c" and removes one "c" on uncheck, as the other combinable boxes do.
                ck_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_c.isChecked()) {
                            if (ck_g.isChecked()) {
                                ck_g.setChecked(false);
                                ck_g.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_15("");
                            }
                            topic_Entity.setTopic_15("c" + topic_Entity.getTopic_15());
                            ck_c.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_15().indexOf("c") != -1) {
                                int index_i = topic_Entity.getTopic_15().indexOf("c");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_15());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_15(topic_i_substring.toString());
                                ck_c.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });


                // d prepends "d". Example: stored "b", check d, and the result is "db".
                ck_d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_d.isChecked()) {
                            if (ck_g.isChecked()) {
                                ck_g.setChecked(false);
                                ck_g.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_15("");
                            }
                            topic_Entity.setTopic_15("d" + topic_Entity.getTopic_15());
                            ck_d.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_15().indexOf("d") != -1) {
                                int index_i = topic_Entity.getTopic_15().indexOf("d");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_15());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_15(topic_i_substring.toString());
                                ck_d.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });

                // e follows the same clear-then-prepend rule on topic 15.
                ck_e.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_e.isChecked()) {
                            if (ck_g.isChecked()) {
                                ck_g.setChecked(false);
                                ck_g.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_15("");
                            }
                            topic_Entity.setTopic_15("e" + topic_Entity.getTopic_15());
                            ck_e.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_15().indexOf("e") != -1) {
                                int index_i = topic_Entity.getTopic_15().indexOf("e");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_15());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_15(topic_i_substring.toString());
                                ck_e.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // f is combinable on this page, unlike on page 13; it clears g and prepends "f".
                ck_f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_f.isChecked()) {
                            if (ck_g.isChecked()) {
                                ck_g.setChecked(false);
                                ck_g.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_15("");
                            }
                            topic_Entity.setTopic_15("f" + topic_Entity.getTopic_15());
                            ck_f.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_15().indexOf("f") != -1) {
                                int index_i = topic_Entity.getTopic_15().indexOf("f");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_15());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_15(topic_i_substring.toString());
                                ck_f.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // g is exclusive on page 14: checking sets topic 15 to "g" and unchecks and
                // blackens a to f.
                ck_g.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_g.isChecked()) {
                            topic_Entity.setTopic_15("g");
                            ck_g.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_d.setChecked(false);
                            ck_e.setChecked(false);
                            ck_f.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                            ck_d.setTextColor(Color.parseColor("#000000"));
                            ck_e.setTextColor(Color.parseColor("#000000"));
                            ck_f.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Unchecking g deletes its letter, leaving topic 15 empty when "g" was
                            // the whole answer.
                            if (topic_Entity.getTopic_15().indexOf("g") != -1) {
                                int index_i = topic_Entity.getTopic_15().indexOf("g");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_15());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_15(topic_i_substring.toString());
                                ck_g.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                break;
            // Page 15 is a three-option single choice labelled from mmList 58 to 60, with its
            // answer in topic 16.
            case 15:
                tv_topic.setText(mlist.get(15));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_c.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(58));
                ck_b.setText(mmList.get(59));
                ck_c.setText(mmList.get(60));

                // Checking a stores "a" in topic 16 and unchecks b and c; unchecking empties topic
                // 16 only while it holds "a".
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_16("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_16().indexOf("a") != -1) {
                                topic_Entity.setTopic_16("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b stores "b" in topic 16 and resets a and c. Example: a then b leaves "b".
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_16("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_c.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_16().indexOf("b") != -1) {
                                topic_Entity.setTopic_16("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                // c stores "c" and resets a and b, so topic 16 always names at most one option.
                ck_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_c.isChecked()) {
                            topic_Entity.setTopic_16("c");
                            ck_c.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_16().indexOf("c") != -1) {
                                topic_Entity.setTopic_16("");
                                ck_c.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                break;
            // Page 16 is a three-option single choice labelled from mmList 61 to 63, with its
            // answer in topic 17.
            case 16:
                tv_topic.setText(mlist.get(16));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_c.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(61));
                ck_b.setText(mmList.get(62));
                ck_c.setText(mmList.get(63));

                // Checking a stores "a" in topic 17 and unchecks b and c.
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_17("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_17().indexOf("a") != -1) {
                                topic_Entity.setTopic_17("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b stores "b" in topic 17 and unchecks a and c; unchecking b empties topic 17
                // only if it is "b".
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_17("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_c.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_17().indexOf("b") != -1) {
                                topic_Entity.setTopic_17("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }

                        }
                    }
                });
                // c stores "c" in topic 17 and resets the other two boxes.
                ck_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_c.isChecked()) {
                            topic_Entity.setTopic_17("c");
                            ck_c.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_17().indexOf("c") != -1) {
                                topic_Entity.setTopic_17("");
                                ck_c.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });

                break;
            // Page 17 is an open question: the box holder is hidden, the text field shown, and
            // TopicTextWatcher17 copies the typed text into topic 18. Each build inflates a new
            // field, so one watcher is attached per field.
            case 17:
                tv_topic.setText(mlist.get(17));
                ll_topics.setVisibility(View.GONE);
                et_topics.setVisibility(View.VISIBLE);

                et_topics.addTextChangedListener(new TopicTextWatcher17());

                break;
            // Page 18 shows four boxes labelled from mmList 65 to 68 and writes topic 19. Options
            // a to c combine as prepended letters and d is exclusive.
            case 18:
                tv_topic.setText(mlist.get(18));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_c.setVisibility(View.VISIBLE);
                ck_d.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(65));
                ck_b.setText(mmList.get(66));
                ck_c.setText(mmList.get(67));
                ck_d.setText(mmList.get(68));

                // a prepends "a" to topic 19, first unchecking d and emptying the answer if d was
                // checked. Example: stored "d", check a, and the result is "a".
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_a.isChecked()) {
                            if (ck_d.isChecked()) {
                                ck_d.setChecked(false);
                                ck_d.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_19("");
                            }
                            topic_Entity.setTopic_19("a" + topic_Entity.getTopic_19());
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            // Unchecking a removes the first "a" from topic 19. Example: "ba"
                            // becomes "b".
                            if (topic_Entity.getTopic_19().indexOf("a") != -1) {
                                int index_i = topic_Entity.getTopic_19().indexOf("a");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_19());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_19(topic_i_substring.toString());
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b clears an exclusive d if needed, then prepends "b".
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            if (ck_d.isChecked()) {
                                ck_d.setChecked(false);
                                ck_d.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_19("");
                            }
                            topic_Entity.setTopic_19("b" + topic_Entity.getTopic_19());
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_19().indexOf("b") != -1) {
                                int index_i = topic_Entity.getTopic_19().indexOf("b");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_19());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_19(topic_i_substring.toString());
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // c prepends "c". Example: stored "ba", check c, and the result is "cba".
                ck_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_c.isChecked()) {
                            if (ck_d.isChecked()) {
                                ck_d.setChecked(false);
                                ck_d.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_19("");
                            }
                            topic_Entity.setTopic_19("c" + topic_Entity.getTopic_19());
                            ck_c.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_19().indexOf("c") != -1) {
                                int index_i = topic_Entity.getTopic_19().indexOf("c");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_19());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_19(topic_i_substring.toString());
                                ck_c.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });


                // d is exclusive on page 18: checking sets topic 19 to "d" and unchecks and
                // blackens a to c.
                ck_d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_d.isChecked()) {
                            topic_Entity.setTopic_19("d");
                            ck_d.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_c.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));
                            ck_c.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Unchecking d deletes its letter, normally leaving topic 19 empty.
                            if (topic_Entity.getTopic_19().indexOf("d") != -1) {
                                int index_i = topic_Entity.getTopic_19().indexOf("d");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_19());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_19(topic_i_substring.toString());
                                ck_d.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                break;

            // Page 19 shows three boxes labelled from mmList 69 to 71 and writes topic 20. a and b
            // combine and c is exclusive.
            case 19:
                tv_topic.setText(mlist.get(19));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_c.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(69));
                ck_b.setText(mmList.get(70));
                ck_c.setText(mmList.get(71));

                // a prepends "a" to topic 20 after clearing a checked c and its answer. Example:
                // check b, then a, and the result is "ab".
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_a.isChecked()) {
                            if (ck_c.isChecked()) {
                                ck_c.setChecked(false);
                                ck_c.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_20("");
                            }
                            topic_Entity.setTopic_20("a" + topic_Entity.getTopic_20());
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_20().indexOf("a") != -1) {
                                int index_i = topic_Entity.getTopic_20().indexOf("a");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_20());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_20(topic_i_substring.toString());
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b follows the same rule; unchecking removes the first "b" by index.
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            if (ck_c.isChecked()) {
                                ck_c.setChecked(false);
                                ck_c.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_20("");
                            }
                            topic_Entity.setTopic_20("b" + topic_Entity.getTopic_20());
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_20().indexOf("b") != -1) {
                                int index_i = topic_Entity.getTopic_20().indexOf("b");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_20());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_20(topic_i_substring.toString());
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // c is exclusive: checking replaces topic 20 with "c" and unchecks and blackens a
                // and b.
                ck_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_c.isChecked()) {
                            topic_Entity.setTopic_20("c");
                            ck_c.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));

                        } else {
                            if (topic_Entity.getTopic_20().indexOf("c") != -1) {
                                int index_i = topic_Entity.getTopic_20().indexOf("c");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_20());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_20(topic_i_substring.toString());
                                ck_c.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                break;
            // Page 20 has the same shape as page 19, labelled from mmList 72 to 74 and writing
            // topic 21; c is the exclusive option.
            case 20:
                tv_topic.setText(mlist.get(20));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_c.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(72));
                ck_b.setText(mmList.get(73));
                ck_c.setText(mmList.get(74));

                // a prepends "a" to topic 21, first clearing c and emptying the answer if c was
                // checked.
                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_a.isChecked()) {
                            if (ck_c.isChecked()) {
                                ck_c.setChecked(false);
                                ck_c.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_21("");
                            }
                            topic_Entity.setTopic_21("a" + topic_Entity.getTopic_21());
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_21().indexOf("a") != -1) {
                                int index_i = topic_Entity.getTopic_21().indexOf("a");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_21());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_21(topic_i_substring.toString());
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b clears c if needed and prepends "b". Example: stored "a", check b, and the
                // result is "ba".
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            if (ck_c.isChecked()) {
                                ck_c.setChecked(false);
                                ck_c.setTextColor(Color.parseColor("#000000"));
                                topic_Entity.setTopic_21("");
                            }
                            topic_Entity.setTopic_21("b" + topic_Entity.getTopic_21());
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                        } else {
                            if (topic_Entity.getTopic_21().indexOf("b") != -1) {
                                int index_i = topic_Entity.getTopic_21().indexOf("b");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_21());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_21(topic_i_substring.toString());
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // c replaces topic 21 with "c" and unchecks a and b; unchecking c deletes its
                // letter again.
                ck_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_c.isChecked()) {
                            topic_Entity.setTopic_21("c");
                            ck_c.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_b.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                            ck_b.setTextColor(Color.parseColor("#000000"));

                        } else {
                            if (topic_Entity.getTopic_21().indexOf("c") != -1) {
                                int index_i = topic_Entity.getTopic_21().indexOf("c");
                                StringBuffer topic_i = new StringBuffer(topic_Entity.getTopic_21());
                                StringBuffer topic_i_substring = topic_i.deleteCharAt(index_i);
                                topic_Entity.setTopic_21(topic_i_substring.toString());
                                ck_c.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                break;

            // Page 21 is a two-option single choice labelled from mmList 75 and 76, with its
            // answer in topic 22; these are the last labels any page reads.
            case 21:
                tv_topic.setText(mlist.get(21));
                et_topics.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
                ck_a.setVisibility(View.VISIBLE);
                ck_b.setVisibility(View.VISIBLE);
                ck_a.setText(mmList.get(75));
                ck_b.setText(mmList.get(76));

                ck_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same isChecked test as page 2, so only a click that checks the box
                        // records "a".
                        if (ck_a.isChecked()) {
                            topic_Entity.setTopic_22("a");
                            ck_a.setTextColor(Color.parseColor("#DE5246"));
                            ck_b.setChecked(false);
                            ck_b.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_22().indexOf("a") != -1) {
                                topic_Entity.setTopic_22("");
                                ck_a.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // b stores "b" in topic 22 and unchecks a; unchecking b empties topic 22 only
                // while it holds "b".
                ck_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ck_b.isChecked()) {
                            topic_Entity.setTopic_22("b");
                            ck_b.setTextColor(Color.parseColor("#DE5246"));
                            ck_a.setChecked(false);
                            ck_a.setTextColor(Color.parseColor("#000000"));
                        } else {
                            if (topic_Entity.getTopic_22().indexOf("b") != -1) {
                                topic_Entity.setTopic_22("");
                                ck_b.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                break;
            // Page 22 is an open question whose text goes to topic 23 through TopicTextWatcher22.
            case 22:
                tv_topic.setText(mlist.get(22));
                ll_topics.setVisibility(View.GONE);
                et_topics.setVisibility(View.VISIBLE);

                et_topics.addTextChangedListener(new TopicTextWatcher22());

                break;
            // Page 23 is an open question whose text goes to topic 24 through TopicTextWatcher23.
            case 23:
                tv_topic.setText(mlist.get(23));
                ll_topics.setVisibility(View.GONE);
                et_topics.setVisibility(View.VISIBLE);

                et_topics.addTextChangedListener(new TopicTextWatcher23());


                break;
            // Page 24 is an open question whose text goes to topic 25 through TopicTextWatcher24.
            case 24:
                tv_topic.setText(mlist.get(24));
                ll_topics.setVisibility(View.GONE);
                et_topics.setVisibility(View.VISIBLE);

                et_topics.addTextChangedListener(new TopicTextWatcher24());


                break;
            // Page 25 is an open question whose text goes to topic 26 through TopicTextWatcher25.
            case 25:
                tv_topic.setText(mlist.get(25));
                ll_topics.setVisibility(View.GONE);
                et_topics.setVisibility(View.VISIBLE);

                et_topics.addTextChangedListener(new TopicTextWatcher25());


                break;
            // Page 26 is an open question whose text goes to topic 27 through TopicTextWatcher26.
            case 26:
                tv_topic.setText(mlist.get(26));
                ll_topics.setVisibility(View.GONE);
                et_topics.setVisibility(View.VISIBLE);

                et_topics.addTextChangedListener(new TopicTextWatcher26());


                break;
            // Page 27 is an open question whose text goes to topic 28 through TopicTextWatcher27.
            case 27:
                tv_topic.setText(mlist.get(27));
                ll_topics.setVisibility(View.GONE);
                et_topics.setVisibility(View.VISIBLE);

                et_topics.addTextChangedListener(new TopicTextWatcher27());


                break;
            // Page 28, the last case, is an open question whose text goes to topic 29 through
            // TopicTextWatcher28.
            case 28:
                tv_topic.setText(mlist.get(28));
                ll_topics.setVisibility(View.GONE);
                et_topics.setVisibility(View.VISIBLE);

                et_topics.addTextChangedListener(new TopicTextWatcher28());


                break;
        }
        // The returned view is the key object that isViewFromObject compares and destroyItem
        // removes.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Only the view is dropped; answers already written to topic_Entity remain. Nothing here
        // reads them back into the boxes or the field, so a rebuilt page starts from the layout's
        // initial state.
        container.removeView((View) object);
    }

    /**
     * Text watcher for page 17; of its three callbacks only afterTextChanged does any work.
     */
    private class TopicTextWatcher17 implements TextWatcher {

        /**
         * Left empty because only the final text matters, not the edit that produced it.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        /**
         * Runs after every edit to the page 17 field, so topic 18 is refreshed on each keystroke.
         */
        @Override
        public void afterTextChanged(Editable editable) {

            // Concatenating with "" turns the Editable into its text. An empty field skips the
            // write, so topic 18 keeps the last non-empty text. Example: type "1", then "2", then
            // delete both characters, and topic 18 ends as "1".
            if (!(editable + "").equals("")) {
                topic_Entity.setTopic_18(editable + "");
            }
        }
    }

    /**
     * Text watcher for page 22, with the same shape as TopicTextWatcher17 but writing topic 23.
     */
    private class TopicTextWatcher22 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Non-empty text replaces topic 23 on each edit; an emptied field leaves the last
            // non-empty value in place.
            if (!(editable + "").equals("")) {
                topic_Entity.setTopic_23(editable + "");
            }
        }
    }

    /**
     * Text watcher for page 23, writing topic 24.
     */
    private class TopicTextWatcher23 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Each non-empty edit overwrites topic 24 with the whole current text, not just the
            // change.
            if (!(editable + "").equals("")) {
                topic_Entity.setTopic_24(editable + "");
            }
        }
    }

    /**
     * Text watcher for page 24, writing topic 25.
     */
    private class TopicTextWatcher24 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Topic 25 follows the field's text while it is non-empty and is left unchanged once
            // the field is cleared.
            if (!(editable + "").equals("")) {
                topic_Entity.setTopic_25(editable + "");
            }
        }
    }

    /**
     * Text watcher for page 25, writing topic 26.
     */
    private class TopicTextWatcher25 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Topic 26 takes the full current text after each non-empty edit. Example: typing "ab"
            // stores "a" and then "ab".
            if (!(editable + "").equals("")) {
                topic_Entity.setTopic_26(editable + "");
            }
        }
    }

    /**
     * Text watcher for page 26, writing topic 27.
     */
    private class TopicTextWatcher26 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // An emptied field skips the write, so topic 27 keeps its last non-empty value.
            if (!(editable + "").equals("")) {
                topic_Entity.setTopic_27(editable + "");
            }
        }
    }

    /**
     * Text watcher for page 27, writing topic 28.
     */
    private class TopicTextWatcher27 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Topic 28 is overwritten with the field's whole text on every non-empty edit.
            if (!(editable + "").equals("")) {
                topic_Entity.setTopic_28(editable + "");
            }
        }
    }

    /**
     * Text watcher for page 28, the last question, writing topic 29.
     */
    private class TopicTextWatcher28 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Topic 29 tracks the latest non-empty text; clearing the field leaves the earlier
            // answer stored.
            if (!(editable + "").equals("")) {
                topic_Entity.setTopic_29(editable + "");
            }
        }
    }
}
