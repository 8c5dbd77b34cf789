// Community (issue 7): a channel's members, a page at a time, and the files shared in it, from
// data/community.json (app.data.community). A channel is found by its id or its uuid.
module.exports = (app) => {
  const data = () => app.data.community || { channels: [], members: [] };
  const channelOf = (key) => data().channels.find((c) => c.id === key || c.uuid === key);

  // GET /community/channels/:channelId/members?offset=&limit= -> { members: [...], total }
  app.route('GET', '/community/channels/:channelId/members', (req) => {
    const channel = channelOf(req.params.channelId);
    if (!channel) return app.reply(404, { error: 'no such channel' });
    const offset = Math.max(0, parseInt(req.query.offset || '0', 10) || 0);
    const limit = Math.max(1, Math.min(100, parseInt(req.query.limit || '20', 10) || 20));
    const all = channel.members
      .map((userId) => data().members.find((m) => m.userId === userId))
      .filter(Boolean)
      .sort((a, b) => (a.role - b.role) || a.fullName.localeCompare(b.fullName));
    const page = all.slice(offset, offset + limit).map((m) => ({ id: m.userId, userId: m.userId, fullName: m.fullName, role: m.role }));
    return { members: page, total: all.length };
  });

  // GET /community/channels/:channelId/files -> { assets: [...] } newest first
  app.route('GET', '/community/channels/:channelId/files', (req) => {
    const channel = channelOf(req.params.channelId);
    if (!channel) return app.reply(404, { error: 'no such channel' });
    // the files are served by this backend: their paths become addresses on the host asked
    const base = 'http://' + (req.headers.host || 'localhost');
    const absolute = (path) => (path ? base + path : path);
    const assets = [...channel.files]
      .sort((a, b) => b.createdAt.localeCompare(a.createdAt))
      .map((f) => ({ ...f, url: absolute(f.url), thumbnailUrl: absolute(f.thumbnailUrl) }));
    return { assets };
  });
};
