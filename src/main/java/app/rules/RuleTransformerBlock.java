package app.rules;

import com.adobe.marketing.mobile.launch.rulesengine.LaunchRuleTransformer;
import com.adobe.marketing.mobile.rulesengine.TransformerBlock;

/**
 * Transformer block that delegates to one of the {@link LaunchRuleTransformer} transforms chosen by {@code kind}.
 */
public final class RuleTransformerBlock implements TransformerBlock {

	public final int kind;

	public RuleTransformerBlock(final int kind) {
		this.kind = kind;
	}

	@Override
	public final Object transform(final Object obj) {
		// Case numbers do not follow name order (0→b, 1→d, 2→a, 3→c). Any value outside 0 to 3
		// runs e.
		switch (kind) {
			case 0:
				return LaunchRuleTransformer.b(obj);

			case 1:
				return LaunchRuleTransformer.d(obj);

			case 2:
				return LaunchRuleTransformer.a(obj);

			case 3:
				return LaunchRuleTransformer.c(obj);

			default:
				return LaunchRuleTransformer.e(obj);
		}
	}
}
