/*
 * Builds an order from the command-line arguments and prints what the rules leave on it. The order
 * is bound to the session while it is still empty, and each later pizza is added to the order's
 * list before any of its fields are set. Every value goes through session.set rather than straight
 * onto the object. Output is printed inside the try block, before the Spring context closes.
 */
package nz.co.renvilin.pizzaorder;

import java.util.Collection;
import java.util.ResourceBundle;

import nz.co.renvilin.pizzaorder.instances.Order;
import nz.co.renvilin.pizzaorder.instances.Pizza;
import nz.co.renvilin.rules.Rule;
import nz.co.renvilin.rules.RuleSession;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Does the rules engine's part: finds the rules and runs them on an order built from the
 * arguments, four to a pizza: topping size base amount.
 */
public class PizzaOrderExample
{
	/**
	 * An argument's index mod 4 picks its field, so these names must stay in the same order as the
	 * arguments; only index 3, amount, is parsed as a number.
	 */
	private static final String[] FIELDS =
	{ "topping", "size", "base", "amount" };

	public static void main(String[] args)
	{
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("nz.co.renvilin.pizzaorder.rules"))
		{
			Collection<Rule> rules = context.getBeansOfType(Rule.class).values();
			RuleSession session = new RuleSession(rules, ResourceBundle.getBundle("messages"));
			Order order = new Order();
			session.bind(order);
			// With the arguments ham large thin 10 cheese small thick 12, i = 0 and i = 4 each add
			// a pizza, i = 5 sets the size of pizza 5 / 4 = 1 to small, and i = 7 turns "12" into
			// a Double. If the count is not a multiple of four, the last pizza's later fields stay
			// null. A non-numeric amount makes Double.valueOf throw NumberFormatException.
			for (int i = 0; i < args.length; i++)
			{
				if (i % 4 == 0)
				{
					order.getPizzas().add(new Pizza());
				}
				Object value = i % 4 == 3 ? Double.valueOf(args[i]) : args[i];
				session.set(order.getPizzas().get(i / 4), FIELDS[i % 4], value);
			}
			for (Pizza pizza : order.getPizzas())
			{
				System.out.println(pizza.getDescription());
			}
			System.out.println(order.getAmount() + " " + order.getOrderStatus());
			for (Rule rule : rules)
			{
				// A rule whose scope does not match the order gets a fresh Pizza, so its message
				// is built from an empty object rather than from one of the order's pizzas.
				System.out.println(rule + " " + rule.getMessage(session, rule.getScope().isInstance(order) ? order : new Pizza()));
			}
		}
	}
}
