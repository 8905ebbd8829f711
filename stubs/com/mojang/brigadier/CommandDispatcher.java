// Stand-in for Brigadier's CommandDispatcher (stubs/): walks the tree word by word; a node whose
// requirement the source fails is not there for it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(root, input.trim().split(" +"), 0, new CommandContext<>(source));
    }

    private int execute(ArgumentBuilder<S> node, String[] words, int index, CommandContext<S> context)
            throws CommandSyntaxException {
        if (index == words.length && node.command != null) return node.command.run(context);
        // Unlike Brigadier, which prefers a matching literal over argument nodes, this stub takes
        // the first child that accepts the word, with no fallback to later siblings.
        for (ArgumentBuilder<S> child : node.children) {
            if (index == words.length || !child.requirement.test(context.getSource())) continue;
            if (child.type != null) {
                context.arguments.put(child.name, child.type.parse(words[index]));
            } else if (!child.name.equals(words[index])) {
                continue;
            }
            return execute(child, words, index + 1, context);
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", words));
    }
}
