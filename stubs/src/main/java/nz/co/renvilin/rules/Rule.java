// Stand-in for the rules engine, which is not here.
package nz.co.renvilin.rules;

import nz.co.renvilin.validationengine.ValidationObject;

public interface Rule
{
	void evaluate(RuleSession session, ValidationObject o, RuleContext ruleContext);

	String getRuleName();

	String getMessage(RuleSession session, ValidationObject o);

	String getClassName();

	/** The objects the rule is evaluated on. */
	Class<? extends ValidationObject> getScope();

	/** The fields whose changes make the rule run. */
	FieldReference[] listeners();

	FieldReference[] outputs();
}
