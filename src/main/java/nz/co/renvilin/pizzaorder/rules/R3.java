/*
 * Derives a Pizza's description from its topping, size and base, joined with hyphens. evaluate
 * reads the three source proxy fields and the target description field from the session metadata.
 * It builds the string step by step with the session's Operations.concat and assigns it through
 * the session. The three source fields are the listeners, so a change to any of them re-runs the
 * rule, and description is the only output.
 */
package nz.co.renvilin.pizzaorder.rules;

import java.io.Serializable;

import nz.co.renvilin.pizzaorder.instances.Pizza;
import nz.co.renvilin.rules.FieldReference;
import nz.co.renvilin.rules.Operations;
import nz.co.renvilin.rules.Rule;
import nz.co.renvilin.rules.RuleContext;
import nz.co.renvilin.rules.RuleProxyField;
import nz.co.renvilin.rules.RuleSession;
import nz.co.renvilin.rules.UnKnownFieldValueException;
import nz.co.renvilin.validationengine.ValidationObject;

import org.springframework.stereotype.Component;

@Component
public class R3 implements Serializable, Rule
{
    private static final long serialVersionUID = 1L;

	public R3()
	{
	}

	public void evaluate(RuleSession session, ValidationObject o, RuleContext ruleContext)
	{

		Operations operations = (Operations) session.getOperations();
		
		RuleProxyField size = session.getRuleProxyField(session.getMetadata(o).getProxyField("size"));
		RuleProxyField description = session.getRuleProxyField(session.getMetadata(o).getProxyField("description"));
		RuleProxyField topping = session.getRuleProxyField(session.getMetadata(o).getProxyField("topping"));
		RuleProxyField base = session.getRuleProxyField(session.getMetadata(o).getProxyField("base"));

		try
		{
			// description is topping-size-base
			String value = operations.concat((String)topping.getValue(),"-");
			value = operations.concat(value,(String)size.getValue());
			value = operations.concat(value,"-");
			value = operations.concat(value,(String)base.getValue());

			// The assignment is reached only after all three values have been read, so if any one
			// is unknown no description is assigned in this pass.
			session.assign(ruleContext,value,description);
		} catch (UnKnownFieldValueException e)
		{
			// This can be safely ignored. It occurs when a field is referenced in an expression and is NULL. It just means
			// 'do not run this rule at this time but try again later.
		}
	}
	
	public String getRuleName()
	{
		return "R3:description";
	}
	
	public String getMessage(RuleSession session, ValidationObject o)
	{
		return session.getMessage("nz.co.renvilin.pizzaorder.rules.R3", new Object[]
		{});
	}
	
	public String toString()
	{
		return "R3:description";
	}
	
	public String getClassName()
	{
		return "Pizza";
	}

	@Override
	public Class<Pizza> getScope()
	{
		return Pizza.class;
	}
	
	public FieldReference[] listeners()
	{
		// These three listeners are exactly the fields read in evaluate, so the rule re-runs
		// whenever an input to the description changes.
		return new FieldReference[]
		{ new FieldReference("Pizza","Pizza","size"),
				new FieldReference("Pizza","Pizza","topping"),
				new FieldReference("Pizza","Pizza","base") };
	}
	
	public FieldReference[] outputs()
	{
		return new FieldReference[]
		{ new FieldReference("Pizza","Pizza","description") };
	}
	
}
