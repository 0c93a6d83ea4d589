package time;

import j$.time.DateTimeException;
import j$.time.ZoneOffset;
import j$.time.format.DateTimeFormatter;

import app.torrivia.AnimateLambda;
import app.util3.KoinLazyFactory;

import lazy.LazyValue;

/**
 * Parses UTC offsets from text with a caller-chosen formatter and holds three lazily built
 * formatter delegates. Parsing goes through ZoneOffsetQuery and wraps the result in UtcOffset.
 */
public abstract class UtcOffsetParser {
    /**
     * Each delegate is built on first use by KoinLazyFactory.lazy from an AnimateLambda with a
     * different argument.
     */
    public static final LazyValue offsetPatternFormatter$delegate = KoinLazyFactory.lazy(new AnimateLambda(17));
    public static final LazyValue offsetPatternFormatterNoSeconds$delegate = KoinLazyFactory.lazy(new AnimateLambda(18));
    public static final LazyValue offsetPatternFormatterWithSeconds$delegate = KoinLazyFactory.lazy(new AnimateLambda(19));

    public static final UtcOffset parseUtcOffset(String text, DateTimeFormatter format) {
        try {
            // ZoneOffsetQuery pulls the offset out of the parsed fields. Any DateTimeException,
            // from parsing or from the query, is rethrown wrapped in MotionStateMachine.
            return new UtcOffset((ZoneOffset) format.parse(text, new ZoneOffsetQuery()));
        } catch (DateTimeException e) {
            throw new MotionStateMachine(e);
        }
    }
}
