/*
 * Sets an Order's orderStatus to a formatted text built from the number of pizzas in the order.
 * evaluate reads the pizzas list and the orderStatus field from the session metadata and tests a
 * count condition with the session's Operations. Only if that condition holds does it format the
 * count under the shopping.cart.status key and assign the result. The rule listens on the pizzas
 * field alone, so it re-runs when that list changes.
 */
package nz.co.renvilin.pizzaorder.rules;

import java.io.Serializable;

import nz.co.renvilin.pizzaorder.instances.Order;
import nz.co.renvilin.rules.FieldReference;
import nz.co.renvilin.rules.NotTrueException;
import nz.co.renvilin.rules.Operations;
import nz.co.renvilin.rules.Rule;
import nz.co.renvilin.rules.RuleContext;
import nz.co.renvilin.rules.RuleProxyField;
import nz.co.renvilin.rules.RuleSession;
import nz.co.renvilin.rules.UnKnownFieldValueException;
import nz.co.renvilin.validationengine.ListeningArray;
import nz.co.renvilin.validationengine.ValidationObject;

import org.springframework.stereotype.Component;

@Component
public class R4 implements Serializable, Rule
{
    private static final long serialVersionUID = 1L;

	public R4()
	{
	}

	public void evaluate(RuleSession session, ValidationObject o, RuleContext ruleContext)
	{

		Operations operations = (Operations) session.getOperations();
		
		RuleProxyField pizzas = session.getRuleProxyField(session.getMetadata(o).getProxyField("pizzas"));
		// Despite the variable name, this refers to the orderStatus field, which is the target of
		// the assignment below.
		RuleProxyField description = session.getRuleProxyField(session.getMetadata(o).getProxyField("orderStatus"));

		try
		{
			// if condition NOT true then quit
			try
			{
				// checkTrue throws NotTrueException when the gt comparison of 0 and the pizza
				// count is false. The inner catch turns that into an early return, so orderStatus
				// is left unassigned rather than the case being treated as an error.
				operations.checkTrue(operations.gt(0L,operations.count((ListeningArray)pizzas.getValue())));
			} catch (NotTrueException e)
			{
				return;
			}
			
			// The count is taken again to build the formatted value; for example, three pizzas
			// pass 3 to format with the shopping.cart.status key.
			Object value = operations.format(operations.count((ListeningArray)pizzas.getValue()),"shopping.cart.status");

			session.assign(ruleContext,value,description);
		} catch (UnKnownFieldValueException e)
		{
			// This can be safely ignored. It occurs when a field is referenced in an expression and is NULL. It just means
			// 'do not run this rule at this time but try again later.
		}
	}
	
	public String getRuleName()
	{
		return "R4:shoppingcartsize";
	}
	
	public String getMessage(RuleSession session, ValidationObject o)
	{
		return session.getMessage("nz.co.renvilin.pizzaorder.rules.R4", new Object[]
		{});
	}
	
	public String toString()
	{
		return "R4:shoppingcartsize";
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
		return new FieldReference[]
		{ new FieldReference("Order","Order","pizzas")  };
	}
	
	public FieldReference[] outputs()
	{
		return new FieldReference[]
		{ new FieldReference("Order","Order","orderStatus")  };
	}
	
}
