/*
 * Spring-registered rule that keeps an Order's amount equal to the sum of the amount fields of its
 * pizzas. The engine calls evaluate with the session and the Order. The rule looks up the pizzas'
 * amount proxy fields and the order's own amount field through the session metadata, sums them
 * with the session's Operations and assigns the total. listeners names the fields whose change
 * should re-run the rule, and outputs names the one field it writes.
 */
package nz.co.renvilin.pizzaorder.rules;

import java.io.Serializable;
import java.util.List;

import nz.co.renvilin.pizzaorder.instances.Order;
import nz.co.renvilin.rules.FieldReference;
import nz.co.renvilin.rules.Operations;
import nz.co.renvilin.rules.Rule;
import nz.co.renvilin.rules.RuleContext;
import nz.co.renvilin.rules.RuleProxyField;
import nz.co.renvilin.rules.RuleSession;
import nz.co.renvilin.rules.UnKnownFieldValueException;
import nz.co.renvilin.validationengine.ProxyField;
import nz.co.renvilin.validationengine.ValidationObject;

import org.springframework.stereotype.Component;

@Component
public class R1 implements Serializable, Rule
{
    private static final long serialVersionUID = 1L;

	public R1()
	{
	}

	public void evaluate(RuleSession session, ValidationObject o, RuleContext ruleContext)
	{

		Operations operations = (Operations) session.getOperations();
		// Gathers the amount proxy field of each pizza in the order; for example, pizza amounts 12
		// and 15 make the sum below 27.
		List<ProxyField> pizzasField = session.getMetadata(o).getProxyFields("pizzas","amount");
	
	    
		RuleProxyField proxyField = session.getRuleProxyField(session.getMetadata(o).getProxyField("amount"));

		try
		{
			session.assign(ruleContext,operations.sum(pizzasField),proxyField);
		} catch (UnKnownFieldValueException e)
		{
			// This can be safely ignored. It occurs when a field is referenced in an expression and is NULL. It just means
			// 'do not run this rule at this time but try again later.
		}
	}
	
	public String getRuleName()
	{
		return "R1:sum";
	}
	
	public String getMessage(RuleSession session, ValidationObject o)
	{
		return session.getMessage("nz.co.renvilin.pizzaorder.rules.R1", new Object[]
		{});
	}
	
	public String toString()
	{
		return "R1:sum";
	}
	
	public String getClassName()
	{
		return "Order";
	}

	@Override
	public Class<Order> getScope()
	{
		return Order.class;
	}
	
	public FieldReference[] listeners()
	{
		// A change to any pizza's amount and a change to the order's pizzas list both trigger this
		// rule, covering a price change as well as a list change.
		return new FieldReference[]
		{ new FieldReference("Pizza","Order","amount"),new FieldReference("Order","Order","pizzas") };
	}
	
	public FieldReference[] outputs()
	{
		return new FieldReference[]
		{ new FieldReference("Order","Order","amount") };
	}
	
}
